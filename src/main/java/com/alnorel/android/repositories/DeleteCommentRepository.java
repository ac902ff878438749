package com.alnorel.android.repositories;

import rx.f_2;

/**
 * Deletes one comment of a post. The implementation requires both ids to be positive.
 */
public interface DeleteCommentRepository {
    f_2<Void> deleteComment(long postId, long commentId);
}
