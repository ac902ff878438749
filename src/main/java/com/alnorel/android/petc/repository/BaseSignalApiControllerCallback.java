/*
 * Gives every SignalApiController.Callback method an empty default body, so subclasses override
 * only the events they need. All event hooks do nothing, and hasInviteSDP answers false unless it
 * is overridden.
 */
package com.alnorel.android.petc.repository;

import com.alnorel.android.petc.PetcStatus;
import com.alnorel.android.petc.SignalApiController;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

/**
 * Being abstract, it can't be created directly. Being package-private, only classes in this
 * repository package can extend it.
 */
abstract class BaseSignalApiControllerCallback implements SignalApiController.Callback {

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onQueueInfo(long messageId, PetcStatus status, long cubeId, QueueInfo queueInfo) {
    }

    @Override
    public void onEnqueue(long messageId, PetcStatus status, long cubeId, QueueInfo queueInfo) {
    }

    @Override
    public void onDequeue(long messageId, PetcStatus status, long cubeId, QueueInfo queueInfo) {
    }

    @Override
    public void onInvite(long messageId, PetcStatus status, long cubeId, SDPSession session) {
    }

    /**
     * The requestNonConfirmation flag is ignored here like every other argument; a subclass that
     * needs it must override this method.
     */
    @Override
    public void onUpdate(long messageId, PetcStatus status, long cubeId, SDPSession session, boolean requestNonConfirmation) {
    }

    @Override
    public void onBye(long messageId, PetcStatus status, long cubeId) {
    }

    @Override
    public void onEvent(long messageId, PetcStatus status, long cubeId, String event) {
    }

    @Override
    public void onBitesLoad(long messageId, PetcStatus status, long cubeId, BitesInfo bitesInfo) {
    }

    @Override
    public void onBitesLaunch(long messageId, PetcStatus status, long cubeId, BitesInfo bitesInfo) {
    }

    @Override
    public void onNonConfirmationRequestDone(long messageId, PetcStatus status, long cubeId) {
    }

    /**
     * Defaults to false. A subclass that needs a true answer has to override it, since no event
     * hook here changes it.
     */
    @Override
    public boolean hasInviteSDP() {
        return false;
    }
}
