/*
 * Base for repositories that fetch a list of user profiles for one user id through PrivateApi;
 * subclasses choose the request in requestUsers. getFollowingProfiles checks its state, issues
 * that request and maps each response wrapper to its data list.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

abstract class BaseFollowRepository implements IFollowRepository {

    /**
     * Returns the wrapper's data as it stands, so a null data field becomes a null list
     * downstream.
     */
    private Func1<ResponseWrapper<List<BasicUserProfile>>, List<BasicUserProfile>> responseToUsersMapper =
            new Func1<ResponseWrapper<List<BasicUserProfile>>, List<BasicUserProfile>>() {
                @Override
                public List<BasicUserProfile> call(ResponseWrapper<List<BasicUserProfile>> listResponseWrapper) {
                    return listResponseWrapper.data;
                }
            };
    private int userId;
    private PrivateApi privateApi;

    BaseFollowRepository(PrivateApi privateApi, int userId) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        if (userId <= 0) {
            throw new IllegalArgumentException("userId should be greater than zero");
        }
        this.privateApi = privateApi;
        this.userId = userId;
    }

    @Override
    public final Observable<List<BasicUserProfile>> getFollowingProfiles() {
        // Repeats the constructor's checks at call time, failing with IllegalStateException
        // instead.
        if (privateApi == null) {
            throw new IllegalStateException("privateApi shouldn't be null");
        }
        if (userId <= 0) {
            throw new IllegalStateException("userId should be greater than zero");
        }
        return requestUsers(privateApi, userId)
                .map(responseToUsersMapper);
    }

    /**
     * The subclass picks the endpoint; the Observable returned here is mapped, not subscribed.
     */
    abstract Observable<ResponseWrapper<List<BasicUserProfile>>> requestUsers(PrivateApi privateApi, int userId);
}
