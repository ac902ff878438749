/*
 * Checks both ids and forwards the delete straight to PrivateApi, returning its Observable
 * unchanged.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.network.PrivateApi;

import rx.Observable;

public class DeleteCommentRepositoryImpl implements DeleteCommentRepository {
    private final PrivateApi privateApi;

    /**
     * A null API throws here, so later calls always have one to use.
     */
    public DeleteCommentRepositoryImpl(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.privateApi = privateApi;
    }

    @Override
    public final Observable<Void> deleteComment(long postId, long commentId) {
        // Ids below 1 throw synchronously when called, before any Observable exists, rather than
        // through onError.
        if (postId < 1) {
            throw new IllegalArgumentException("Post id can't be less than 1");
        }
        if (commentId < 1) {
            throw new IllegalArgumentException("Comment id can't be less than 1");
        }
        return privateApi.deleteComments(postId, commentId);
    }
}
