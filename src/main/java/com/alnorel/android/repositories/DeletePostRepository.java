package com.alnorel.android.repositories;

import rx.f_2;

/**
 * Deletes one post by id. The implementation requires a positive id.
 */
public interface DeletePostRepository {
    f_2<Void> deletePost(long postId);
}
