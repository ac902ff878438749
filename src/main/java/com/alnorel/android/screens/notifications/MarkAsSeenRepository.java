/*
 * Marks notifications as seen through PrivateApi.markSeen, passing the caller's id string
 * unchanged.
 */
package com.alnorel.android.screens.notifications;

import androidx.annotation.NonNull;

import io.reactivex.Completable;

import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.requests.MarkAsSeenRequest;

public class MarkAsSeenRepository {

    public final PrivateApi privateApi;
    /**
     * One request body built with true is created per repository and reused for every call.
     */
    public final MarkAsSeenRequest markAsSeenRequest = new MarkAsSeenRequest(true);

    public MarkAsSeenRepository(@NonNull PrivateApi privateApi) {
        this.privateApi = privateApi;
    }

    public Completable setSeen(String ids) {
        return privateApi.markSeen(ids, markAsSeenRequest);
    }
}
