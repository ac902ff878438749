/*
 * Follow and unfollow requests by user id, each an Observable of Void.
 */
package com.alnorel.android.screens.follow;

import rx.Observable;

public interface IFollowStatusRepository {
    Observable<Void> follow(int followingId);
    Observable<Void> unfollow(int followingId);
}
