/*
 * Contract for sending an invite that carries an SDP session under a request id of at least 1. The
 * outcome is reported through Callback, and unsubscribe stops further delivery.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

public interface SendInviteUseCase {

    void execute(@IntRange(from = 1) long reqId,
                 @NonNull SDPSession sdp,
                 @NonNull Callback callback,
                 boolean isGuest);
    void unsubscribe();

    interface Callback {
        /**
         * On error the session may be null, while onInviteSent always receives a non-null session.
         */
        void onError(@NonNull Throwable throwable, @Nullable SDPSession session);
        void onInviteSent(@NonNull SDPSession session);
    }
}
