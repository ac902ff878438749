/*
 * Subscription to update requests for one cube id: execute starts delivering SDP sessions or
 * errors to a Callback, and unsubscribe stops it.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

public interface ListenUpdateRequestsUseCase {

    void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback);

    void unsubscribe();

    interface Callback {

        void onNewUpdateRequest(@NonNull SDPSession sdpSession);

        boolean hasInviteSDP();

        void onError(@NonNull Throwable throwable);

    }
}
