/*
 * Supplies three objects, each through its own factory: the signal API client, a controller built
 * over that client, and a repository built from the controller and a sequence generator. Only the
 * repository is cached, per module instance. The other two methods keep no state and call their
 * factory on every request.
 */
package com.alnorel.android.petc.api.di;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.petc.api.SignalApiController;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.ISignalAPIClient;

public class PetcModule {

    private PetcRepositorySync mPetcRepositorySync;

    PetcRepositorySync providePetcRepositorySync(
            @NonNull SignalApiController signalApiController,
            @NonNull SequenceGenerator sequenceGenerator
    ) {
        // These explicit checks back up the @NonNull annotations, which are not enforced at run
        // time, and fail with IllegalArgumentException.
        if (signalApiController == null) {
            throw new IllegalArgumentException("signalApiController shouldn't be null");
        }

        if (sequenceGenerator == null) {
            throw new IllegalArgumentException("sequenceGenerator shouldn't be null");
        }

        // The first call's arguments decide the repository. Later calls return that same object
        // even if they pass a different controller or generator.
        if (mPetcRepositorySync == null) {
            mPetcRepositorySync = PetcRepositorySync.Factory.provide(signalApiController, sequenceGenerator);
        }
        return mPetcRepositorySync;
    }

    ISignalAPIClient provideSignalAPIClient() {
        return ISignalAPIClient.Factory.provide();
    }

    SignalApiController provideSignalApiController(@NonNull ISignalAPIClient signalAPIClient) {
        if (signalAPIClient == null) {
            throw new IllegalArgumentException("signalAPIClient shouldn't be null");
        }
        return SignalApiController.Factory.provide(signalAPIClient);
    }
}
