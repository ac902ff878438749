/*
 * Gives an empty implementation of every SignalAPICallback method, so a subclass overrides only
 * the events it needs and inherits no-op bodies for the rest. PetcRepositoryImpl's InfoCallback
 * uses it this way: it overrides just the bites and queue events and calls super, which does
 * nothing.
 */
package com.alnorel.android.petc.api;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.SignalAPICallback;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

/**
 * Not abstract, so it can also be used directly as a listener that ignores every event.
 */
public class BaseSignalApiCallback implements SignalAPICallback {
    @Override
    public void onConnect() {
    }

    @Override
    public void onDisconnect() {
    }

    /**
     * The IntRange annotations are lint hints that document cube and message ids starting at 1;
     * nothing here checks them.
     */
    @Override
    public void onEvent(final @NonNull PetcStatus status, final @IntRange(from = 1) long cubeId,
                        final @IntRange(from = 1) long messageId, final @Nullable String eventType) {
    }

    @Override
    public void onQueueEvent(final @NonNull PetcStatus status, final int queueSize, final boolean requestedByUser,
                             final @IntRange(from = 1) long messageId, final @IntRange(from = 1) long cubeId,
                             final @Nullable QueueInfo queueInfo) {
    }

    /**
     * Unlike the other events, the privacy-mode ids carry no range annotation, and enabled arrives
     * as a raw int.
     */
    @Override
    public void onPrivacyModeEvent(final @NonNull PetcStatus status, final long cubeId,
                                   final long messageId, int enabled) {
    }

    @Override
    public void onCallUpdate(final @IntRange(from = 1) long cubeId, @NonNull SDPSession session,
                             boolean isResponse) {
    }

    @Override
    public void onCallBye(final @NonNull PetcStatus status) {
    }

    @Override
    public void onBitesEvent(@NonNull PetcStatus status, @IntRange(from = 1) long messageId,
                             boolean requestedByUser, @IntRange(from = 1) long cubeId,
                             int bitesServingsLeft, @Nullable BitesInfo bitesPayload) {
    }

    @Override
    public void onPanTiltLimitReachedEvent(@NonNull PetcStatus status, long cubeId, int direction) {
    }
}
