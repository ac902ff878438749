package com.alnorel.android.petc.api.repository;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

/**
 * No-op adapter for PetcRepositorySync.Callback. Subclasses override only the events they handle,
 * and every other event is silently dropped.
 */
public class BasePetcRepositorySyncCallback implements PetcRepositorySync.Callback {

    /**
     * Defaults to reporting no invite SDP. A subclass that holds one must override this, or
     * callers will see false.
     */
    @Override

    public boolean hasInviteSDP() {

        return false;

    }



    @Override

    public void onDisconnected() {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onConnected() {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onBitesLaunch(@NonNull final PetcRepositorySync.Status status, final long messageId, @Nullable final BitesInfo bitesInfo) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onBitesLoad(@NonNull final PetcRepositorySync.Status status, final long messageId, @Nullable final BitesInfo bitesInfo) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onEvent(@NonNull final PetcRepositorySync.Status status,
                        @IntRange(from = 1) final long messageId,

                        final @Nullable String eventData) {

        // do nothing, override this method to implement custom behavior

    }



    /**
     * Requests and responses get separate callbacks here (update, bye, enqueue, dequeue), whereas
     * SignalApiController.Callback merges some of them.
     */
    @Override
    public void onInvite(@NonNull final PetcRepositorySync.Status status,
                         @IntRange(from = 1) final long messageId,

                         final @Nullable SDPSession inviteSDP) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onUpdateRequest(@NonNull final PetcRepositorySync.Status status,
                                @IntRange(from = 1) final long messageId,

                                final @Nullable SDPSession updateRequestSDP) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onUpdateResponse(@NonNull final PetcRepositorySync.Status status,
                                 @IntRange(from = 1) final long messageId,

                                 final @Nullable SDPSession updateResponseSDP) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onByeRequest(@NonNull final PetcRepositorySync.Status status, @IntRange(from = 1) final long messageId) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onByeResponse(@NonNull final PetcRepositorySync.Status status, @IntRange(from = 1) final long messageId) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onSendVideoRTCP(@NonNull final PetcRepositorySync.Status status, final long messageId, final long timestampMs) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onMovedLaserTo(@NonNull final PetcRepositorySync.Status status, final long messageId, final int relativeX, final int relativeY) {

        // do nothing, override this method to implement custom behavior

    }



    @Override
    public void onSentCareSettingsChangedTrigger(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long messageId) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onSetLaserIntensity(@NonNull final PetcRepositorySync.Status status, final long messageId, final int percent) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onSetLaserSpeed(@NonNull final PetcRepositorySync.Status status, final long messageId, final int velX, final int velY) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onEnqueueRequest(@NonNull final PetcRepositorySync.Status status, @IntRange(from = 1) final long messageId, @Nullable final QueueInfo info) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onEnqueueResponse(@NonNull final PetcRepositorySync.Status status, @IntRange(from = 1) final long messageId, @Nullable final QueueInfo info) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onDequeueRequest(@NonNull final PetcRepositorySync.Status status, @IntRange(from = 1) final long messageId, @Nullable final QueueInfo info) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onDequeueResponse(@NonNull final PetcRepositorySync.Status status, @IntRange(from = 1) final long messageId, @Nullable final QueueInfo info) {

        // do nothing, override this method to implement custom behavior

    }



    @Override

    public void onQueueInfo(@NonNull final PetcRepositorySync.Status status, @IntRange(from = 1) final long messageId, @Nullable final QueueInfo info) {

        // do nothing, override this method to implement custom behavior

    }

}
