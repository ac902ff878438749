package com.alnorel.android.petc.api.repository;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.api.PanTiltLimit;
import com.alnorel.android.petc.api.PrivacyModeStatus;
import com.alnorel.android.petc.api.SignalApiController;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

/**
 * Package-private and abstract, so only subclasses in this package can use it. Each method is a
 * no-op until overridden.
 */
abstract class BaseSignalApiControllerCallback implements SignalApiController.Callback {

    /**
     * Returns false unless overridden, so callers see no invite SDP.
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

    /**
     * The argument order is messageId, status, cubeId. This differs from
     * PetcRepositorySync.Callback, which puts status first, so take care when forwarding between
     * the two.
     */
    @Override
    public void onEvent(@IntRange(from = 1) long messageId, @NonNull PetcStatus status,
                        @IntRange(from = 1) long cubeId, @Nullable String eventData) {
        // do nothing, override this method to implement custom behavior
    }

    @Override
    public void onInvite(@IntRange(from = 1) long messageId, @NonNull PetcStatus status,
                         @IntRange(from = 1) long cubeId, @Nullable SDPSession sdp) {
        // do nothing, override this method to implement custom behavior
    }

    @Override
    public void onBitesLoad(@IntRange(from = 1) long messageId, @NonNull PetcStatus status,
                            @IntRange(from = 1) long cubeId, @Nullable BitesInfo bitesInfo) {
        // do nothing, override this method to implement custom behavior
    }

    @Override
    public void onBitesLaunch(@IntRange(from = 1) long messageId, @NonNull PetcStatus status,
                              @IntRange(from = 1) long cubeId, @Nullable BitesInfo bitesInfo) {
        // do nothing, override this method to implement custom behavior
    }

    /**
     * One callback serves both directions, and isRequest tells an update request from an update
     * response.
     */
    @Override
    public void onUpdate(@IntRange(from = 1) long messageId, @NonNull PetcStatus status,
                         @IntRange(from = 1) long cubeId, @Nullable SDPSession sdp, boolean isRequest) {
        // do nothing, override this method to implement custom behavior
    }


    /**
     * Carries no payload; a bye is identified only by messageId, status and cubeId.
     */
    @Override
    public void onBye(@IntRange(from = 1) long messageId, @NonNull PetcStatus status,
                      @IntRange(from = 1) long cubeId) {
        // do nothing, override this method to implement custom behavior
    }

    @Override
    public void onEnqueue(@IntRange(from = 1) long messageId, @NonNull PetcStatus status, @IntRange(from = 1) long cubeId, @Nullable QueueInfo info) {
        // do nothing, override this method to implement custom behavior
    }

    @Override
    public void onNonConfirmationRequestDone(@IntRange(from = 1) long messageId, @NonNull PetcStatus status, @IntRange(from = 1) long cubeId) {
        // do nothing, override this method to implement custom behavior
    }

    @Override
    public void onDequeue(@IntRange(from = 1) long messageId, @NonNull PetcStatus status, @IntRange(from = 1) long cubeId, @Nullable QueueInfo info) {
        // do nothing, override this method to implement custom behavior
    }

    @Override
    public void onQueueInfo(@IntRange(from = 1) long messageId, @NonNull PetcStatus status, @IntRange(from = 1) long cubeId, @Nullable QueueInfo info) {
        // do nothing, override this method to implement custom behavior
    }

    /**
     * These last two have no nullability or range annotations. onPanTiltLimitReached also takes no
     * messageId, and its argument order starts with status.
     */
    @Override
    public void onPrivacyModeEvent(PetcStatus status, long messageId, long cubeId, PrivacyModeStatus privacyModeStatus) {
        // do nothing, override this method to implement custom behavior
    }

    @Override
    public void onPanTiltLimitReached(PetcStatus status, long cubeId, PanTiltLimit panTiltLimit) {
        // do nothing, override this method to implement custom behavior
    }
}
