/*
 * Source of the followed users' profiles as an Observable emitting a list.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.model.entity.user.BasicUserProfile;

import java.util.List;

import rx.Observable;

interface IFollowRepository {
    Observable<List<BasicUserProfile>> getFollowingProfiles();
}
