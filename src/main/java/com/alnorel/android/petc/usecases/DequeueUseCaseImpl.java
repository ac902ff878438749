package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.usecases.throwable.EmptyResponseException;

/**
 * Sends a dequeue request for a cube and, in the callback overload, turns the repository reply
 * into a GameInfoModel for the caller. execute checks its arguments, stores the cube id and
 * callback in one shared repository callback, then calls sendDequeue with it. onDequeueResponse
 * maps a non-null QueueInfo through the mapper on success, reports EmptyResponseException when
 * success comes with no data, schedules one retry through the base class on CONNECTING, and
 * converts any other status with PetcStatusHandler. Retries call execute again with the stored
 * cube id and callback. Since the callback object is shared, a newer execute overwrites the state
 * of a pending one.
 */
class DequeueUseCaseImpl implements DequeueUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final DequeuePetcRepositorySyncCallback mPetcRepositorySyncCallback;

    DequeueUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync,
                       @NonNull MainThreadHandler mainThreadHandler,
                       @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
                       @NonNull PetcStatusHandler petcStatusHandler) {
        mPetcRepositorySync = petcRepositorySync;
        // Built once with a reference back to this use case, so retry can call execute, and reused
        // for every callback-style call.
        mPetcRepositorySyncCallback = new DequeuePetcRepositorySyncCallback(
                this,
                mainThreadHandler,
                gameInfoModelMapper,
                petcStatusHandler
        );
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }
        // Data is stored before sending so the reply handler and any retry already have the cube
        // id and caller callback.
        DequeuePetcRepositorySyncCallback.prepareData(mPetcRepositorySyncCallback, cubeId, callback);
        mPetcRepositorySync.sendDequeue(cubeId, mPetcRepositorySyncCallback);
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Without a repository callback this call gets no result, retry or error report.
        mPetcRepositorySync.sendDequeue(cubeId);
    }

    @Override
    public void unsubscribe() {
        mPetcRepositorySyncCallback.release();
    }

    private static class DequeuePetcRepositorySyncCallback extends RetryConnectionPetcRepositorySyncCallback<DequeueUseCase.Callback> {

        /**
         * Only one retry is requested on CONNECTING, compared with two for bye and enqueue.
         */
        private static final int RETRY_COUNT = 1;
        private static final long RETRY_DELAY = 1000;

        private final DequeueUseCase mDequeueUseCase;
        private final Mapper<QueueInfo, GameInfoModel> mGameInfoModelMapper;
        private final PetcStatusHandler mPetcStatusHandler;

        private long mCubeId;

        private DequeuePetcRepositorySyncCallback(@NonNull DequeueUseCase dequeueUseCase,
                                                  @NonNull MainThreadHandler mainThreadHandler,
                                                  @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
                                                  @NonNull PetcStatusHandler petcStatusHandler) {
            super(mainThreadHandler);
            mDequeueUseCase = dequeueUseCase;
            mPetcStatusHandler = petcStatusHandler;
            mGameInfoModelMapper = gameInfoModelMapper;
        }

        static void prepareData(DequeuePetcRepositorySyncCallback callback,
                                long cubeId,
                                DequeueUseCase.Callback useCaseCallback) {
            callback.setData(cubeId, useCaseCallback);
        }

        private void setData(@IntRange(from = 1) long cubeId, @NonNull DequeueUseCase.Callback callback) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            if (callback == null) {
                throw new IllegalArgumentException("callback can't be null");
            }
            mCubeId = cubeId;
            setCallback(callback);
        }

        @Override
        public void onDequeueResponse(@NonNull PetcRepositorySync.Status status,
                                      @IntRange(from = 1) long cubeId,
                                      @Nullable QueueInfo queueInfo) {
            // The base handler runs first; after unsubscribe the isReleased check stops the reply
            // from reaching the caller.
            super.onDequeueResponse(status, cubeId, queueInfo);
            if (isReleased()) {
                return;
            }
            switch (status) {
                case SUCCESS:
                    // A SUCCESS status with no QueueInfo still counts as a failure, since there is
                    // nothing to map into a model.
                    if (queueInfo == null) {
                        getCallback().onError(new EmptyResponseException());
                    } else {
                        getCallback().onDequeued(mGameInfoModelMapper.transform(queueInfo));
                    }
                    break;
                case CONNECTING:
                    // still connecting: retry
                    runRetry(RETRY_DELAY, RETRY_COUNT);
                    break;
                // Every status other than SUCCESS and CONNECTING goes to the caller as the
                // Throwable from PetcStatusHandler.
                default:
                    getCallback().onError(mPetcStatusHandler.handleStatus(status));
            }
        }

        @Override
        protected void release() {
            super.release();
            // -1 marks that no cube is pending after release.
            mCubeId = -1;
        }

        @Override
        protected void retry() {
            if (isReleased()) {
                return;
            }
            // Covers a retry that fires before any setData call.
            if (mCubeId < 1) {
                throw new IllegalArgumentException("mCubeId can't be less than 1: " + mCubeId);
            }
            if (mDequeueUseCase == null) {
                throw new IllegalArgumentException("mDequeueUseCase can't be null");
            }
            // Repeats the same request through execute, which stores the same cube id and callback
            // again before resending.
            mDequeueUseCase.execute(mCubeId, getCallback());
        }
    }
}
