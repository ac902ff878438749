/*
 * Receives signalling notifications: connection up and down, queue events, call SDP updates and
 * hang-ups, text events and bites operations. SignalAPIClient calls these methods from runnables
 * posted to the main looper, after turning native integer statuses into PetcStatus values and
 * reordering the native arguments.
 */
package com.alnorel.android.petc;

import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

public interface SignalAPICallback {

    void onConnect();

    void onDisconnect();

    void onQueueEvent(PetcStatus status, int type, boolean isReply, long messageId, long destinationId, QueueInfo queueInfo);

    void onCallUpdate(long messageId, SDPSession updatedSDP, boolean isReply);

    void onEvent(PetcStatus status, long messageId, long destinationId, String message);

    void onBitesEvent(PetcStatus status, long messageId, boolean reply, long destinationId, int bitesOperationType, BitesInfo bitesInfo);

    void onCallBye(PetcStatus status);
}
