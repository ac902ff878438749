/*
 * Exposes the following list of one user, by id, as an Observable of basic profiles.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.user.BasicUserProfile;

import java.util.List;

import rx.Observable;

public interface FollowingRepository {

    Observable<List<BasicUserProfile>> getFollowingUsers(int userId);

}
