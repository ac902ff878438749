/*
 * Declares paged loading of the likes on one post by offset and limit.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.feed.Like;

import java.util.List;

import rx.Observable;

public interface LikesRepository {
    Observable<List<Like>> getPostLikes(long postId, int offset, int limit);
}
