/*
 * Reads user profiles and relationship statuses from PrivateApi and unwraps each ResponseWrapper
 * to its data field. Only the current user's profile goes through CacheManager: the fetched
 * wrapper is stored under KEY_MY_PROFILE, and UserProfileRepository$3 reads it back from there.
 * Calls that take an id reject ids below 1 before any PrivateApi call is made.
 */
package com.alnorel.android.screens.profile;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.RelationshipStatus;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.IUserProfileRepository;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public class UserProfileRepository implements IUserProfileRepository {
    private static final String KEY_MY_PROFILE = "KEY_MY_PROFILE";
    private final PrivateApi privateApi;
    /**
     * Package-private rather than private, because UserProfileRepository$3 reads it directly.
     */
    final CacheManager cacheManager;

    /**
     * Returns response.data without a null check, so the unwrapped profile is passed on as it is.
     */
    private final Func1<ResponseWrapper<UserProfile>, UserProfile> userProfileMapper =
            new Func1<ResponseWrapper<UserProfile>, UserProfile>() {
                @Override
                public UserProfile call(ResponseWrapper<UserProfile> response) {
                    return response.data;
                }
            };

    private Func1<ResponseWrapper<RelationshipStatus>, RelationshipStatus> relationshipStatusMapper =
            new Func1<ResponseWrapper<RelationshipStatus>, RelationshipStatus>() {
                @Override
                public RelationshipStatus call(ResponseWrapper<RelationshipStatus> response) {
                    return response.data;
                }
            };

    public UserProfileRepository(PrivateApi privateApi, CacheManager cacheManager) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        if (cacheManager == null) {
            throw new IllegalArgumentException(" cacheManager shouldn't be null");
        }
        this.privateApi = privateApi;
        this.cacheManager = cacheManager;
    }

    @Override
    public final Observable<UserProfile> getUserProfile(long userId) {
        // Thrown synchronously at call time, not as a stream error. For example, getUserProfile(0)
        // throws before privateApi is called.
        if (userId < 1) {
            throw new IllegalArgumentException("userId can't be less than 1, was " + userId);
        }
        return privateApi.getUserProfile(userId)
                .map(userProfileMapper);
    }

    @Override
    public final Single<UserProfile> observeCurrentUserProfile() {
        return privateApi.getUserProfile()
                .doOnSuccess(profile -> cacheManager.put(KEY_MY_PROFILE, profile))
                .map(userProfileMapper);
    }

    @Override
    public final Observable<RelationshipStatus> getRelationshipStatus(long userId) {
        if (userId < 1) {
            throw new IllegalArgumentException("userId can't be less than 1, was " + userId);
        }
        // Same id rule as getUserProfile, then the RelationshipStatus is unwrapped from its
        // response wrapper.
        return privateApi.getRelationshipStatus(userId)
                .map(relationshipStatusMapper);
    }

}
