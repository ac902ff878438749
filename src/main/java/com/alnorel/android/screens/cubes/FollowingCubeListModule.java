/*
 * Provides a per-activity FollowingCubesRepository backed by the given PrivateApi. A null api
 * throws IllegalArgumentException.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FollowingCubesRepository;
import com.alnorel.android.repositories.FollowingCubesRepositoryImpl;

class FollowingCubeListModule {

    @PerActivity
    static FollowingCubesRepository getFollowingCubesRepository(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        return new FollowingCubesRepositoryImpl(privateApi);
    }
}
