/*
 * Followers variant of BaseFollowModule; its provider method builds a FollowersRepository for the
 * user id held by the base module.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;

class FollowersModule extends BaseFollowModule {

    FollowersModule(int userId) {
        super(userId);
    }

    @PerActivity
    /*package*/ final IFollowRepository provideFollowRepository(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        return new FollowersRepository(privateApi, userId);
    }

}
