/*
 * Builds the follow repository for one user: the user id given to the constructor is passed to the
 * base module, and provideFollowRepository pairs it with a PrivateApi.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;

class FollowingModule extends BaseFollowModule {

    FollowingModule(int userId) {
        super(userId);
    }

    @PerActivity
    final IFollowRepository provideFollowRepository(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        return new FollowingRepository(privateApi, userId);
    }
}
