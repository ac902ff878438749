/*
 * Receives asynchronous results from the signaling client: connect and disconnect, call bye and
 * update, cube events, and queue, bites, pan-tilt limit and privacy-mode events. Most events carry
 * a PetcStatus with the result code, plus the node id and event data.
 */
package com.alnorel.android.petc.binding;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

public interface SignalAPICallback {
    /**
     * The bye reason arrives as a PetcStatus, not as the PetcByeReason used when sending bye.
     */
    void onCallBye(
            @NonNull PetcStatus byeReason
    );

    void onCallUpdate(
            @IntRange(from = 1) long destId,
            @NonNull SDPSession sdp,
            boolean easyToCall
    );

    void onConnect();

    void onDisconnect();


    /**
     * Events arrived from Cube
     *
     * @param status Error/OK result from PLOTT
     * @param type   Event type
     * @param nodeId Node where event occurred
     */
    void onEvent(@NonNull PetcStatus status, @IntRange(from = 1) long nodeId, @IntRange(from = 1) long type, @Nullable String data);

    /**
     * type is a plain int with no IntDef attached. queueInfo may be null, so read it only after
     * checking.
     */
    void onQueueEvent(
            @NonNull PetcStatus status,
            int type,
            boolean queued,
            @IntRange(from = 1) long nodeId,
            @IntRange(from = 1) long time_left,
            @Nullable QueueInfo queueInfo);

    /**
     * status has no nullness annotation here, unlike the other callbacks. error is a separate int
     * beside it.
     */
    void onBitesEvent(
            PetcStatus status,
            @IntRange(from = 1) long nodeId,
            boolean available,
            @IntRange(from = 1) long operation,
            int error,
            @Nullable BitesInfo bitesInfo);

    void onPanTiltLimitReachedEvent(
            @NonNull PetcStatus status,
            @IntRange(from = 1) long nodeId,
            int limitType);

    void onPrivacyModeEvent(
            @NonNull PetcStatus status,
            @IntRange(from = 1) long nodeId,
            @IntRange(from = 1) long callId,
            int privacyMode);
}
