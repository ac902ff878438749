/*
 * Sends an SDP update for a cube through the synchronous Petc repository and reports the checked
 * response to a caller callback. execute does nothing for sessions with ShangYung or NG streaming.
 * Otherwise it creates a new response callback, records it as current and in a pending list,
 * stores the request on it and sends. The callback requires video offered modes and a valid
 * preferred mode before passing the response on, and maps non-success statuses through
 * PetcStatusHandler. On CONNECTING it retries by calling execute again, which creates yet another
 * callback. unsubscribe releases every callback created since the last unsubscribe and empties the
 * list.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.petc.usecases.throwable.EmptyAudioCodesException;
import com.alnorel.android.petc.usecases.throwable.EmptyVideoOfferedModesException;
import com.alnorel.android.petc.usecases.throwable.InvalidPreferredModeException;

import java.util.ArrayList;
import java.util.List;

class SendUpdateUseCaseImpl implements SendUpdateUseCase {

    private static final String LOG_TAG = "SendUpdateUseCaseImpl";
    private static final boolean SHOULD_VALIDATE_AUDIO = false;

    @NonNull
    private final PetcRepositorySync mPetcRepositorySync;
    @NonNull
    private final PetcStatusHandler mPetcStatusHandler;
    @NonNull
    private final MainThreadHandler mMainThreadHandler;

    /**
     * The callback from the latest send; null before the first send and after unsubscribe.
     */
    @Nullable
    private SentUpdateSDPPetcRepositorySyncCallback mPetcRepositorySyncCallback;
    /**
     * Every callback created by execute is kept here until unsubscribe, so older requests,
     * including those replaced by retries, can still be released.
     */
    @NonNull
    private final List<SentUpdateSDPPetcRepositorySyncCallback> mPendingCallbacks =
            new ArrayList<>();

    SendUpdateUseCaseImpl(
            @NonNull PetcRepositorySync petcRepositorySync,
            @NonNull MainThreadHandler mainThreadHandler,
            @NonNull PetcStatusHandler petcStatusHandler) {
        if (petcRepositorySync == null) {
            throw new IllegalArgumentException("petcRepositorySync can't be null");
        }
        if (mainThreadHandler == null) {
            throw new IllegalArgumentException("mainThreadHandler can't be null");
        }
        if (petcStatusHandler == null) {
            throw new IllegalArgumentException("petcStatusHandler can't be null");
        }

        mPetcStatusHandler = petcStatusHandler;
        mMainThreadHandler = mainThreadHandler;
        mPetcRepositorySync = petcRepositorySync;
    }

    /**
     * The argument checks throw IllegalArgumentException before anything is created or sent.
     */
    @Override
    public void execute(
        @IntRange(from = 1) long cubeId,
        @NonNull SDPSession updateSDP,
        @NonNull Callback callback
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (updateSDP == null) {
            throw new IllegalArgumentException("inviteSDP can't be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }

        // On this skipped path the caller callback is never called, neither onUpdateSent nor
        // onError, so no response reaches it for such sessions.
        if (updateSDP.isShangYungStreamingEnabled() || updateSDP.isNgStreamingEnabled()) {
            PlottLogger.info(LOG_TAG, "SendUpdateUseCaseImpl execute() skipped since we don't " +
                    "need to send updates to PetC with ShangYung or NG Streaming");
        } else {
            // This replaces any earlier callback without releasing it; every callback is kept so
            // that unsubscribe releases all of them.
            mPetcRepositorySyncCallback = new SentUpdateSDPPetcRepositorySyncCallback(
                    this, mMainThreadHandler, mPetcStatusHandler);
            mPendingCallbacks.add(mPetcRepositorySyncCallback);
            // The request is stored before sendUpdate so the response handler and retry find it.
            SentUpdateSDPPetcRepositorySyncCallback.prepareUpdate(
                    mPetcRepositorySyncCallback, cubeId, updateSDP, callback);
            mPetcRepositorySync.sendUpdate(cubeId, updateSDP, mPetcRepositorySyncCallback);
        }
    }

    @Override
    public void unsubscribe() {
        // The current callback is released first, then the rest of the list. The identity check
        // skips the current one so it is not released twice.
        final SentUpdateSDPPetcRepositorySyncCallback callback = mPetcRepositorySyncCallback;
        if (callback != null) {
            callback.release();
        }
        for (SentUpdateSDPPetcRepositorySyncCallback pending : mPendingCallbacks) {
            if (pending != callback) {
                pending.release();
            }
        }
        // Clearing the list and the current reference lets a later execute start a fresh set.
        mPendingCallbacks.clear();

        mPetcRepositorySyncCallback = null;
    }

    /**
     * Response handler for one update request, built on the retrying base callback with the
     * main-thread handler.
     */
    private static final class SentUpdateSDPPetcRepositorySyncCallback
            extends RetryConnectionPetcRepositorySyncCallback<SendUpdateUseCase.Callback> {

        private static final long RETRY_DELAY = 1000;
        private static final int RETRY_COUNT = 2;

        private final SendUpdateUseCase mSendUpdateUseCase;
        private final PetcStatusHandler mPetcStatusHandler;

        private long mCubeId;
        private SDPSession mUpdateSDP;

        /**
         * Static entry the outer class uses to load the request; it delegates to setData.
         */
        static void prepareUpdate(
                SentUpdateSDPPetcRepositorySyncCallback callback,
                long cubeId,
                SDPSession updateSDP,
                SendUpdateUseCase.Callback useCaseCallback
        ) {
            callback.setData(cubeId, updateSDP, useCaseCallback);
        }

        // Audio codecs are not validated (SHOULD_VALIDATE_AUDIO is off)
        private boolean isCodesPresent(@NonNull SDPSession responseSDP) {
            responseSDP.getAudioStreamProperties().getCodecs();
            return true;
        }

        /**
         * False for a null or empty offered-modes list.
         */
        private boolean isOfferedModesPresent(@NonNull SDPSession responseSDP) {
            List<MediaVideoMode> offeredModes = responseSDP
                    .getVideoStreamProperties()
                    .getOfferedModes();

            return offeredModes != null && !offeredModes.isEmpty();
        }

        /**
         * False when there is no preferred mode or the mode reports itself invalid.
         */
        private boolean isPreferredModeValid(@NonNull SDPSession responseSDP) {
            MediaVideoMode preferredMode = responseSDP
                    .getVideoStreamProperties()
                    .getPreferredMode();

            return preferredMode != null && preferredMode.isValid();
        }

        /**
         * Same checks as execute; the values stored here are the ones retry resends.
         */
        private void setData(
            @IntRange(from = 1) long cubeId,
            @NonNull SDPSession updateSDP,
            @NonNull SendUpdateUseCase.Callback callback
        ) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            if (updateSDP == null) {
                throw new IllegalArgumentException("updateSDP can't be null");
            }
            if (callback == null) {
                throw new IllegalArgumentException("callback can't be null");
            }

            mCubeId = cubeId;
            mUpdateSDP = updateSDP;

            setCallback(callback);
        }

        /**
         * After release this answers false instead of asking the caller callback.
         */
        @Override
        public boolean hasInviteSDP() {
            if (isReleased()) {
                return false;
            }

            return  getCallback().hasInviteSDP();
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        public void onUpdateResponse(
            @NonNull PetcRepositorySync.Status status,
            @IntRange(from = 1) long cubeId,
            @Nullable SDPSession responseSDP
        ) {
            // The base handling runs first, so a response arriving after release reaches no caller
            // callback.
            super.onUpdateResponse(status, cubeId, responseSDP);
            if (isReleased()) {
                return;
            }

            switch (status) {
                case SUCCESS:
                    if (responseSDP != null) {
                        // The checks run in order and the first failure wins: a response with
                        // empty offered modes gets EmptyVideoOfferedModesException even if its
                        // preferred mode is also invalid.
                        if (!isOfferedModesPresent(responseSDP)) {
                            getCallback().onError(new EmptyVideoOfferedModesException());
                        } else if (!isPreferredModeValid(responseSDP)) {
                            getCallback().onError(new InvalidPreferredModeException());
                        } else if (!isCodesPresent(responseSDP)) {
                            getCallback().onError(new EmptyAudioCodesException());
                        } else {
                            getCallback().onUpdateSent(responseSDP);
                        }
                    } else {
                        // A successful status without a body is passed to onError as an
                        // IllegalArgumentException, not thrown.
                        getCallback().onError(
                                new IllegalArgumentException(
                                    "responseSDP can't be null when request successfully finished"
                                )
                        );
                    }
                    break;
                case CONNECTING:
                    // CONNECTING is not reported; the base class schedules retry with these
                    // values.
                    runRetry(RETRY_DELAY, RETRY_COUNT);
                    break;
                default:
                    // There is no separate ERROR case here. Every status other than SUCCESS and
                    // CONNECTING, ERROR included, is mapped and reported without an SDP, as this
                    // onError takes only the throwable.
                    getCallback().onError(mPetcStatusHandler.handleStatus(status));
                    break;
            }
        }

        @Override
        protected void release() {
            super.release();

            // -1 and null are the cleared values that retry's guards reject.
            mCubeId = -1;
            mUpdateSDP = null;
        }

        @Override
        protected void retry() {
            if (isReleased()) {
                return;
            }

            if (mCubeId < 1) {
                throw new IllegalArgumentException("mCubeId can't be less than 1: " + mCubeId);
            }
            if (mUpdateSDP == null) {
                throw new IllegalArgumentException("mUpdateSDP can't be null");
            }
            if (mSendUpdateUseCase == null) {
                throw new IllegalArgumentException("mSendUpdateUseCase can't be null");
            }

            // Retry goes through the outer execute, which creates a new callback for the resend
            // and adds it to the pending list. This callback stays in that list until unsubscribe.
            mSendUpdateUseCase.execute(
                    mCubeId,
                    mUpdateSDP,
                    getCallback());
        }

        /**
         * Takes the outer use case so retry can call execute on it.
         */
        private SentUpdateSDPPetcRepositorySyncCallback(
            @NonNull SendUpdateUseCase sendUpdateUseCase,
            @NonNull MainThreadHandler mainThreadHandler,
            @NonNull PetcStatusHandler petcStatusHandler
        ) {
            super(mainThreadHandler);

            mSendUpdateUseCase = sendUpdateUseCase;
            mPetcStatusHandler = petcStatusHandler;
        }

    }
}
