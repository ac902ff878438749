/*
 * Repository for the list of users that a given user follows; it fills in the requestUsers hook of
 * BaseFollowRepository with the following-list call of PrivateApi.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;

import java.util.List;

import rx.Observable;

class FollowingRepository extends BaseFollowRepository {

    FollowingRepository(PrivateApi privateApi, int userId) {
        super(privateApi, userId);
    }

    @Override
    final Observable<ResponseWrapper<List<BasicUserProfile>>> requestUsers(PrivateApi privateApi, int userId) {
        return privateApi.getFollowingList(userId);
    }

}
