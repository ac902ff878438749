/*
 * Validates the post id and passes the delete request straight through to PrivateApi.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.network.PrivateApi;

import rx.Observable;

public class DeletePostRepositoryImpl implements DeletePostRepository {
    private final PrivateApi privateApi;

    public DeletePostRepositoryImpl(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.privateApi = privateApi;
    }

    @Override
    public final Observable<Void> deletePost(long postId) {
        // Ids of 0 or less throw here, synchronously, instead of being sent to the server.
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }

        return privateApi.deletePost(postId);
    }
}
