/*
 * Provides the recently played cubes repository for injection, building it on top of the private
 * API client.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.RecentlyPlayedCubesRepository;
import com.alnorel.android.repositories.RecentlyPlayedCubesRepositoryImpl;

/*package*/ class RecentlyPlayedCubeListModule {

    @PerActivity
    /*package*/
    static RecentlyPlayedCubesRepository getRecentlyPlayedCubesRepository(PrivateApi api) {
        // A null API client fails here with IllegalArgumentException; otherwise each call builds a
        // new repository implementation.
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        return new RecentlyPlayedCubesRepositoryImpl(api);
    }
}
