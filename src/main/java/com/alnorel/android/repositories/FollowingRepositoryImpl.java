/*
 * Requests the following list for a user id from PrivateApi and unwraps the response envelope to
 * its list of BasicUserProfile. The id is validated before the request is built, and the mapper is
 * one shared, stateless instance.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FollowingRepositoryImpl implements FollowingRepository {

    private final Func1<ResponseWrapper<List<BasicUserProfile>>, List<BasicUserProfile>> usersMapper =
            new Func1<ResponseWrapper<List<BasicUserProfile>>, List<BasicUserProfile>>() {
                @Override
                public List<BasicUserProfile> call(ResponseWrapper<List<BasicUserProfile>> response) {
                    // Returns the data field unchanged; a null list passes through as null.
                    return response.data;
                }
            };

    private final PrivateApi api;

    public FollowingRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<BasicUserProfile>> getFollowingUsers(int userId) {
        // Ids start at 1: 0 and negative values throw immediately, before any request Observable
        // exists.
        if (userId <= 0) {
            throw new IllegalArgumentException("User id can't be less than 1");
        }

        return api.getFollowingList(userId)
                .map(usersMapper);
    }
}
