/*
 * Contract for sending an updated SDP session for a cube with an id of at least 1. The callback
 * receives either the accepted response or an error, and unsubscribe releases pending response
 * handlers.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

public interface SendUpdateUseCase {

    void execute(
            @IntRange(from = 1) long cubeId,
            @NonNull SDPSession updateSDP,
            @NonNull Callback callback
    );

    void unsubscribe();

    interface Callback {
        boolean hasInviteSDP();
        void onUpdateSent(@NonNull SDPSession responseSDP);
        void onError(@NonNull Throwable t);
    }
}
