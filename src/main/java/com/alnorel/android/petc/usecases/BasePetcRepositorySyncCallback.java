/*
 * Supplies a do-nothing PetcRepositorySync.Callback: every event method has an empty body and
 * hasInviteSDP returns false. The class is package-private and not abstract. Code in the usecases
 * package can subclass it and override only the events it needs, or pass an instance wherever
 * events may be ignored.
 */
package com.alnorel.android.petc.usecases;

import com.alnorel.android.petc.repository.PetcRepositorySync;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

class BasePetcRepositorySyncCallback implements PetcRepositorySync.Callback {
  /**
   * The default answer is false, so a subclass that has an invite SDP to report must override
   * this.
   */
  @Override public boolean hasInviteSDP() {
    return false;
  }

  /**
   * Connection-state changes are ignored here, so a subclass that tracks them must override both
   * onConnected and onDisconnected.
   */
  @Override public void onConnected() {
  }

  @Override public void onDisconnected() {
  }

  /**
   * Each event below gets a Status and a callId as its first two arguments. The base class drops
   * them all, so an event no subclass handles passes silently.
   */
  @Override public void onInvite(PetcRepositorySync.Status status, long callId, SDPSession sdp) {
  }

  @Override public void onUpdateRequest(PetcRepositorySync.Status status, long callId, SDPSession sdp) {
  }

  @Override public void onUpdateResponse(PetcRepositorySync.Status status, long callId, SDPSession sdp) {
  }

  @Override public void onByeRequest(PetcRepositorySync.Status status, long callId) {
  }

  @Override public void onByeResponse(PetcRepositorySync.Status status, long callId) {
  }

  @Override public void onQueueInfo(PetcRepositorySync.Status status, long callId, QueueInfo queueInfo) {
  }

  @Override public void onEnqueueRequest(PetcRepositorySync.Status status, long callId, QueueInfo queueInfo) {
  }

  @Override public void onEnqueueResponse(PetcRepositorySync.Status status, long callId, QueueInfo queueInfo) {
  }

  @Override public void onDequeueRequest(PetcRepositorySync.Status status, long callId, QueueInfo queueInfo) {
  }

  @Override public void onDequeueResponse(PetcRepositorySync.Status status, long callId, QueueInfo queueInfo) {
  }

  @Override public void onSentCareSettingsChangedTrigger(PetcRepositorySync.Status status, long callId) {
  }

  @Override public void onBitesLoad(PetcRepositorySync.Status status, long callId, BitesInfo bitesInfo) {
  }

  @Override public void onBitesLaunch(PetcRepositorySync.Status status, long callId, BitesInfo bitesInfo) {
  }

  @Override public void onMovedLaserTo(PetcRepositorySync.Status status, long callId, int posX, int posY) {
  }

  @Override public void onSetLaserIntensity(PetcRepositorySync.Status status, long callId, int value) {
  }

  @Override public void onSetLaserSpeed(PetcRepositorySync.Status status, long callId, int direction, int value) {
  }

  @Override public void onEvent(PetcRepositorySync.Status status, long callId, String event) {
  }
}
