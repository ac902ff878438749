/*
 * Supplies the followers request to BaseFollowRepository. The base class takes the API and user
 * id, and this subclass only names the endpoint: getFollowersList for that user.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;

import java.util.List;

import rx.Observable;

class FollowersRepository extends BaseFollowRepository {

    FollowersRepository(PrivateApi privateApi, int userId) {
        super(privateApi, userId);
    }

    @Override
    final Observable<ResponseWrapper<List<BasicUserProfile>>> requestUsers(PrivateApi privateApi, int userId) {
        return privateApi.getFollowersList(userId);
    }
}
