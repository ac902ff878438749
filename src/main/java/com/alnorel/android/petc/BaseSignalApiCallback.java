/*
 * Gives every SignalAPICallback event shown here an empty body, so a subclass overrides only the
 * events it needs. PetcRepositoryImpl does this for queue, call-update and bites events and still
 * calls super first, which does nothing.
 */
package com.alnorel.android.petc;

import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

public class BaseSignalApiCallback implements SignalAPICallback {
    @Override
    public void onConnect() {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onCallUpdate(long msgId, SDPSession sdpSession, boolean status) {

    }

    @Override
    public void onCallBye(PetcStatus status) {

    }

    @Override
    public void onEvent(PetcStatus status, long msgId, long streamCubeId, String message) {

    }

    /**
     * Has no body, so an override may call super or skip it with the same result.
     */
    @Override
    public void onQueueEvent(
            PetcStatus status,
            int eventType,
            boolean pending,
            long msgId,
            long streamCubeId,
            QueueInfo queueInfo
    ) {
    }

    @Override
    public void onBitesEvent(PetcStatus status, long msgId, boolean pending, long streamCubeId, int operationResultCode, BitesInfo bitesInfo) {

    }
}
