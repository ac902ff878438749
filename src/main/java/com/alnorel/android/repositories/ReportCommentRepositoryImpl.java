/*
 * Sends a comment report to PrivateApi once both ids are positive, wrapping the reason in an
 * InappropriateContentRequest.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.request.InappropriateContentRequest;
import com.alnorel.android.model.types.InappropriateType;

import rx.Observable;

public class ReportCommentRepositoryImpl implements ReportCommentRepository {
    private final PrivateApi privateApi;

    public ReportCommentRepositoryImpl(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.privateApi = privateApi;
    }

    @Override
    public final Observable<Void> reportComment(long postId, long commentId, InappropriateType type) {
        // Ids are checked eagerly, so 0 or a negative id throws before any request is built. The
        // type is passed on unchecked.
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
        if (commentId < 1) {
            throw new IllegalArgumentException("commentId can't be less than 1: " + commentId);
        }

        return privateApi.reportInappropriateComment(postId, commentId, new InappropriateContentRequest(type));
    }
}
