/*
 * Network-backed follow status repository. Each method checks the id, then returns the PrivateApi
 * observable unchanged. follow issues unfollowUser and unfollow issues followUser, and
 * FollowStatusToggleUseCase calls follow for a user whose status is FOLLOWING.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.model.network.PrivateApi;

import rx.Observable;

public class FollowStatusRepository implements IFollowStatusRepository {

    private PrivateApi privateApi;

    FollowStatusRepository(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        this.privateApi = privateApi;
    }

    @Override
    public final Observable<Void> follow(int userId) {
        checkUserId(userId);
        return privateApi.unfollowUser(userId);
    }

    @Override
    public final Observable<Void> unfollow(int userId) {
        checkUserId(userId);
        return privateApi.followUser(userId);
    }

    /**
     * Ids of zero or less throw before any observable is built, so this error is raised to the
     * caller rather than delivered to a subscriber.
     */
    private static void checkUserId(int userId) {
        if (userId <= 0) {
            throw new IllegalArgumentException("userId should be greater than zero");
        }
    }
}
