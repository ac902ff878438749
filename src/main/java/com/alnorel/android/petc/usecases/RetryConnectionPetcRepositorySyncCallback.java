/*
 * Base repository callback that schedules a retry each time an event arrives with status
 * CONNECTING, within a budget set by runRetry(delay, count). Each such event spends one retry and
 * posts RetryRunnable on the main-thread handler after the stored delay. When it runs, it calls
 * the retry() hook unless the object has been released. Retries take effect only after setCallback
 * has stored a non-null callback, because a null callback counts as released. release() cancels
 * pending posts, clears the budget and drops the callback, after which getCallback throws until
 * setCallback is called again.
 */
package com.alnorel.android.petc.usecases;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;

/**
 * TCallback is the listener type subclasses deliver results to. This class only stores it and
 * checks whether it is set.
 */
class RetryConnectionPetcRepositorySyncCallback<TCallback> implements PetcRepositorySync.Callback {

    private static final String LOG_TAG = "RetryConnectionPetcRepositorySyncCallback";

    private final MainThreadHandler mMainThreadHandler;
    /**
     * A single shared runnable lets removeCallbacks in release cancel every pending post of it at
     * once.
     */
    private final RetryRunnable mRetryRunnable = new RetryRunnable();

    private TCallback mCallback;

    /**
     * Both fields stay zero until runRetry(long, int) is called, so isRetryNeeded is false by
     * default.
     */
    private long mRetryDelay;
    private int mRetryCount;

    RetryConnectionPetcRepositorySyncCallback(@NonNull MainThreadHandler mainThreadHandler) {
        if (mainThreadHandler == null) {
            throw new IllegalArgumentException("mainThreadHandler shouldn't be null");
        }
        mMainThreadHandler = mainThreadHandler;
    }

    private void decrementRetryCount() {
        mRetryCount -= 1;
    }

    private boolean isRetryNeeded() {
        // Both values must be positive. release zeroes them, which stops retries even if
        // CONNECTING events keep arriving.
        return mRetryCount > 0 && mRetryDelay > 0;
    }

    /**
     * Hook invoked from RetryRunnable. It does nothing here, so the retry action itself comes from
     * a subclass override.
     */
    protected void retry() {
    }

    private void handleConnectingStatus(@NonNull PetcRepositorySync.Status status) {
        if (isReleased()) {
            return;
        }
        // Example: after runRetry(500, 3), the first three CONNECTING events drop the count to 2,
        // 1 and 0, and each one posts a delayed run. A fourth event does nothing. Because each
        // event posts its own run, several can be pending at once. Any other status leaves the
        // budget untouched.
        if (status == PetcRepositorySync.Status.CONNECTING && isRetryNeeded()) {
            decrementRetryCount();
            runRetry();
        }
    }

    /**
     * Only stores the budget and schedules nothing. A delay or count below 1 throws
     * IllegalArgumentException, and a later call replaces whatever count remains.
     */
    protected void runRetry(@IntRange(from = 1) final long retryDelay, @IntRange(from = 1) final int retryCount) {
        Log.d(LOG_TAG, "runRetry(): retryDelay=" + retryDelay + ", retryCount=" + retryCount);
        if (retryDelay < 1) {
            throw new IllegalArgumentException("retryDelay can't be less than 1: " + retryDelay);
        }
        if (retryCount < 1) {
            throw new IllegalArgumentException("retryCount can't be less than 0: " + retryCount);
        }
        mRetryDelay = retryDelay;
        mRetryCount = retryCount;
    }

    private void runRetry() {
        // The stored delay is passed unchanged; its unit is whatever MainThreadHandler.postDelayed
        // expects.
        mMainThreadHandler.postDelayed(mRetryRunnable, mRetryDelay);
    }

    /**
     * If object is released, getCallback() method throws IllegalArgumentException
     */
    public void setCallback(@NonNull TCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }
        mCallback = callback;
    }

    /**
     * Cancels queued runs first, then zeroes the budget and drops the callback. Calling
     * setCallback and runRetry again makes the object usable once more.
     */
    protected void release() {
        mMainThreadHandler.removeCallbacks(mRetryRunnable);
        mRetryDelay = 0;
        mRetryCount = 0;
        mCallback = null;
    }

    @NonNull
    protected TCallback getCallback() {
        // An unset callback also counts as released, so this throws before the first setCallback
        // as well.
        if (isReleased()) {
            throw new IllegalArgumentException("Already released!");
        }
        return mCallback;
    }

    protected boolean isReleased() {
        return mCallback == null;
    }

    //  PetcRepositorySync.Callback

    @Override
    public boolean hasInviteSDP() {
        // The base answer is false; a subclass can override it.
        return false;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onEvent(@NonNull PetcRepositorySync.Status status, long requestId, @Nullable String message) {
        // This handler, like the other response and event handlers below, only checks for
        // CONNECTING. A subclass override keeps the retry behaviour only if it calls super.
        handleConnectingStatus(status);
    }

    @Override
    public void onMovedLaserTo(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @IntRange(from = -1000, to = 1000) int x, @IntRange(from = -1000, to = 1000) int y) {
        handleConnectingStatus(status);
    }

    @Override
    public void onSetLaserSpeed(
            @NonNull PetcRepositorySync.Status status,
            @IntRange(from = 1) long requestId,
            @IntRange(from = -32768, to = 32767) int speedLeft,
            @IntRange(from = -32768, to = 32767) int speedRight
    ) {
        handleConnectingStatus(status);
    }

    @Override
    public void onSetLaserIntensity(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @IntRange(from = 0, to = 999) int intensity) {
        handleConnectingStatus(status);
    }

    @Override
    public void onInvite(
            @NonNull PetcRepositorySync.Status status,
            @IntRange(from = 1) long requestId,
            @Nullable SDPSession session) {
        handleConnectingStatus(status);
    }

    /**
     * Incoming requests (bye, update, enqueue and dequeue) never touch the retry budget; only
     * responses and the other events do.
     */
    @Override
    public void onByeRequest(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId) {
    }

    @Override
    public void onByeResponse(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId) {
        handleConnectingStatus(status);
    }

    @Override
    public void onUpdateRequest(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @Nullable SDPSession session) {
    }

    @Override
    public void onUpdateResponse(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @Nullable SDPSession session) {
        handleConnectingStatus(status);
    }

    @Override
    public void onEnqueueRequest(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @Nullable QueueInfo queueInfo) {
    }

    @Override
    public void onEnqueueResponse(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @Nullable QueueInfo queueInfo) {
        handleConnectingStatus(status);
    }

    @Override
    public void onDequeueRequest(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @Nullable QueueInfo queueInfo) {
    }

    @Override
    public void onDequeueResponse(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @Nullable QueueInfo queueInfo) {
        handleConnectingStatus(status);
    }

    @Override
    public void onQueueInfo(@NonNull PetcRepositorySync.Status status, long requestId, @Nullable QueueInfo queueInfo) {
        handleConnectingStatus(status);
    }

    @Override
    public void onSendVideoRTCP(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @IntRange(from = 1) long callId) {
        handleConnectingStatus(status);
    }

    @Override
    public void onBitesLoad(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @Nullable BitesInfo bitesInfo) {
        handleConnectingStatus(status);
    }

    @Override
    public void onBitesLaunch(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId, @Nullable BitesInfo bitesInfo) {
        handleConnectingStatus(status);
    }

    @Override
    public void onSentCareSettingsChangedTrigger(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long requestId) {
        handleConnectingStatus(status);
    }

    private final class RetryRunnable implements Runnable {

        @Override
        public void run() {
            // Skips the hook when the callback is null, whether it was dropped by release or never
            // set.
            if (!isReleased()) {
                retry();
            }
        }
    }
}
