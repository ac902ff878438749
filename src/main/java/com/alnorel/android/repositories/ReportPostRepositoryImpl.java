/*
 * Sends a post report to PrivateApi, wrapping the reason in an InappropriateContentRequest, once
 * postId is positive.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.request.InappropriateContentRequest;
import com.alnorel.android.model.types.InappropriateType;

import rx.Observable;

public class ReportPostRepositoryImpl implements ReportPostRepository {
    private final PrivateApi privateApi;

    public ReportPostRepositoryImpl(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.privateApi = privateApi;
    }

    @Override
    public final Observable<Void> reportPost(long postId, InappropriateType type) {
        // Throws at call time, not through the Observable, so postId 0 never reaches the API. The
        // type goes through unchecked.
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }

        return privateApi.reportInappropriatePost(postId, new InappropriateContentRequest(type));
    }
}
