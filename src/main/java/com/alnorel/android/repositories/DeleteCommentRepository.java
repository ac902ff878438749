/*
 * Contract for deleting one comment of a post on the server.
 */
package com.alnorel.android.repositories;

import rx.Observable;

public interface DeleteCommentRepository {
    Observable<Void> deleteComment(long postId, long commentId);
}
