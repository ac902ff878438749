/*
 * Supplies the cube repository and the user profile repository for the all-cubes screen, each
 * scoped per activity.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.screens.profile.UserProfileRepository;

class ViewAllCubesModule {

    @PerActivity
    static CubeRepository provideCubeRepository(CubeRepositoryImpl repository) {

        // The injected implementation is returned as the CubeRepository interface, so consumers
        // depend only on the interface.
        if (repository == null) {
            throw new IllegalArgumentException("repository can't be null");
        }
        return repository;
    }

    @PerActivity
    static IUserProfileRepository provideUserProfileRepository(PrivateApi api,
                                                               CacheManager cacheManager) {

        // Both arguments are checked before the profile repository is built, and a null fails with
        // IllegalArgumentException.
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        if (cacheManager == null) {
            throw new IllegalArgumentException("cacheManager shouldn't be null");
        }
        // A new UserProfileRepository over the API and the cache, reused within one activity
        // scope.
        return new UserProfileRepository(api, cacheManager);
    }
}
