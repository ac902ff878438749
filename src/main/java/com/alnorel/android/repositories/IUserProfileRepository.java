/*
 * Declares a profile lookup by user id, the current user's profile as a Single, and a relationship
 * status lookup by user id.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.RelationshipStatus;
import com.alnorel.android.model.entity.user.UserProfile;

import rx.Observable;
import rx.Single;

public interface IUserProfileRepository {
    Observable<UserProfile> getUserProfile(long userId);
    Single<UserProfile> observeCurrentUserProfile();
    Observable<RelationshipStatus> getRelationshipStatus(long userId);
}
