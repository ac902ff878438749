/*
 * Supplies the repository of public cubes for the shared list, built over the private API and
 * scoped per activity.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.PublicCubesRepository;
import com.alnorel.android.repositories.PublicCubesRepositoryImpl;

class SharedCubeListModule {

    @PerActivity
    static PublicCubesRepository getPublicCubesRepository(PrivateApi privateApi) {
        // A null API is refused here with IllegalArgumentException, before the repository is
        // built.
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        return new PublicCubesRepositoryImpl(privateApi);
    }
}
