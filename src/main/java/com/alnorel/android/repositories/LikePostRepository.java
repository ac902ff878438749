/*
 * Declares liking a post, which yields a Like, and unliking it, which yields an Item.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.Like;

import rx.Observable;

public interface LikePostRepository {
    Observable<Like> likePost(long postId);
    Observable<Item> unlikePost(long postId);
}
