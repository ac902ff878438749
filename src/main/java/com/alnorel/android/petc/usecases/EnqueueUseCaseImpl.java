/*
 * Sends an enqueue request for a cube and turns the reply into a GameInfoModel for the caller.
 * Each execute checks its arguments, takes the current soft call id from MetricsConsumer, and
 * stores that id, the cube id, the callback and the NG streaming flag in one shared repository
 * callback before calling sendEnqueue. The callback exposes the soft call id through
 * getSoftCallId. On a reply it maps a non-null QueueInfo on success, reports
 * EmptyResponseException for a success with no data, requests retries through the base class on
 * CONNECTING, and converts other statuses with PetcStatusHandler. Retries call execute again with
 * the stored values, so a newer call replaces a pending one's state.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.usecases.throwable.EmptyResponseException;

class EnqueueUseCaseImpl implements EnqueueUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final EnqueuePetcRepositorySyncCallback mPetcRepositorySyncCallback;
    private final MetricsConsumer metricsConsumer;

    EnqueueUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync,
                       @NonNull MainThreadHandler mainThreadHandler,
                       @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
                       @NonNull PetcStatusHandler petcStatusHandler,
                       @NonNull MetricsConsumer metricsConsumer) {
        mPetcRepositorySync = petcRepositorySync;
        // Created once with a reference back to this use case for retries, and shared by every
        // execute call.
        mPetcRepositorySyncCallback = new EnqueuePetcRepositorySyncCallback(
                this,
                mainThreadHandler,
                gameInfoModelMapper,
                petcStatusHandler
        );
        this.metricsConsumer = metricsConsumer;
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback,
                        boolean supportNgStreaming) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }
        EnqueuePetcRepositorySyncCallback.prepareData(mPetcRepositorySyncCallback,
            cubeId, callback, metricsConsumer.getSoftCallIdToLong(), supportNgStreaming);
        mPetcRepositorySync.sendEnqueue(cubeId, mPetcRepositorySyncCallback, supportNgStreaming);
    }

    @Override
    public void unsubscribe() {
        mPetcRepositorySyncCallback.release();
    }

    private static class EnqueuePetcRepositorySyncCallback
            extends RetryConnectionPetcRepositorySyncCallback<EnqueueUseCase.Callback> {

        private static final int RETRY_COUNT = 2;
        private static final long RETRY_DELAY = 1000;

        private final EnqueueUseCase mEnqueueUseCase;
        private final Mapper<QueueInfo, GameInfoModel> mGameInfoModelMapper;
        private final PetcStatusHandler mPetcStatusHandler;
        /**
         * Set from MetricsConsumer in setData, returned by getSoftCallId, and reset to -1 on
         * release.
         */
        private long mSoftCallId;
        private long mCubeId;
        /**
         * Kept so that a retry resends with the same streaming flag as the first request.
         */
        private boolean supportNgStreaming;

        private EnqueuePetcRepositorySyncCallback(@NonNull EnqueueUseCase enqueueUseCase,
                                                  @NonNull MainThreadHandler mainThreadHandler,
                                                  @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
                                                  @NonNull PetcStatusHandler petcStatusHandler) {
            super(mainThreadHandler);
            mEnqueueUseCase = enqueueUseCase;
            mPetcStatusHandler = petcStatusHandler;
            mGameInfoModelMapper = gameInfoModelMapper;
        }

        static void prepareData(EnqueuePetcRepositorySyncCallback callback, long cubeId,
                                EnqueueUseCase.Callback useCaseCallback, long softCallId, boolean supportNgStreaming) {
            callback.setData(cubeId, useCaseCallback, softCallId, supportNgStreaming);

        }

        private void setData(@IntRange(from = 1) long cubeId, @NonNull EnqueueUseCase.Callback callback,
                             long softCallId, boolean supportNgStreaming) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            if (callback == null) {
                throw new IllegalArgumentException("callback can't be null");
            }
            mCubeId = cubeId;
            setCallback(callback);
            mSoftCallId = softCallId;
            this.supportNgStreaming = supportNgStreaming;
        }

        @Override
        public long getSoftCallId() {
            return mSoftCallId;
        }

        @Override
        public void onEnqueueResponse(@NonNull PetcRepositorySync.Status status,
                                      @IntRange(from = 1) long cubeId,
                                      @Nullable QueueInfo queueInfo) {
            // The base queue-info handler runs first; after unsubscribe the isReleased check keeps
            // the reply away from the caller.
            super.onQueueInfo(status, cubeId, queueInfo);
            if (isReleased()) {
                return;
            }
            switch (status) {
                case SUCCESS:
                    // A success with no QueueInfo is reported as EmptyResponseException, and no
                    // model is passed with it.
                    if (queueInfo == null) {
                        getCallback().onError(new EmptyResponseException(), null);
                    } else {
                        getCallback().onEnqueued(mGameInfoModelMapper.transform(queueInfo));
                    }
                    break;
                case CONNECTING:
                    // still connecting: retry a few times
                    runRetry(RETRY_DELAY, RETRY_COUNT);
                    break;
                // Every status other than SUCCESS and CONNECTING becomes the PetcStatusHandler
                // Throwable; this class always passes a null model with errors.
                default:
                    getCallback().onError(mPetcStatusHandler.handleStatus(status), null);
            }
        }

        @Override
        protected void release() {
            super.release();
            mCubeId = -1;
            // Both ids go to -1 so that a released callback holds no pending cube or call id.
            mSoftCallId = -1;
        }

        @Override
        protected void retry() {
            if (isReleased()) {
                return;
            }
            // Covers a retry that fires before setData ever ran.
            if (mCubeId < 1) {
                throw new IllegalArgumentException("mCubeId can't be less than 1: " + mCubeId);
            }
            if (mEnqueueUseCase == null) {
                throw new IllegalArgumentException("mEnqueueUseCase can't be null");
            }
            // Resends through execute, which reads a fresh soft call id and stores the cube id,
            // callback and streaming flag again.
            mEnqueueUseCase.execute(mCubeId, getCallback(), supportNgStreaming);
        }
    }
}
