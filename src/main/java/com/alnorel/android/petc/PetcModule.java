/*
 * Dagger module that builds the PETC chain in order: the shared signal client, a
 * SignalApiController wrapped around it, and a PetcRepositorySync built from that controller and a
 * SequenceGenerator. Each provider rejects null dependencies with IllegalArgumentException. The
 * repository is cached in this module instance, so repeated requests return the first one built.
 */
package com.alnorel.android.petc;

import com.alnorel.android.helpers.SequenceGenerator;
import com.alnorel.android.petc.repository.PetcRepositorySync;

import dagger.Module;
import dagger.Provides;

@Module
class PetcModule {

    /**
     * Set on the first providePetcRepositorySync call. Later calls return it and ignore the
     * arguments they are given.
     */
    private PetcRepositorySync mPetcRepositorySync;

    @Provides
    ISignalAPIClient provideSignalAPIClient() {
        return ISignalAPIClient.Factory.provide();
    }

    @Provides
    SignalApiController provideSignalApiController(ISignalAPIClient signalAPIClient) {
        if (signalAPIClient == null) {
            throw new IllegalArgumentException("signalAPIClient shouldn't be null");
        }
        return SignalApiController.Factory.provide(signalAPIClient);
    }

    @Provides
    PetcRepositorySync providePetcRepositorySync(
            SignalApiController signalApiController,
            SequenceGenerator sequenceGenerator
    ) {
        if (signalApiController == null) {
            throw new IllegalArgumentException("signalApiController shouldn't be null");
        }
        if (sequenceGenerator == null) {
            throw new IllegalArgumentException("sequenceGenerator shouldn't be null");
        }
        // Built only once per module instance. A different controller or generator passed later
        // has no effect.
        if (mPetcRepositorySync == null) {
            mPetcRepositorySync = PetcRepositorySync.Factory.provide(signalApiController, sequenceGenerator);
        }
        return mPetcRepositorySync;
    }
}
