/*
 * Requests the queue info for one cube through the synchronous repository, converts it with the
 * mapper and hands the result or an error to the caller's callback. A single callback object is
 * created in the constructor and reused by every execute call. Before each request that object is
 * given the current cube id and caller callback. On a CONNECTING status it asks the inherited
 * retry support to run again, and its retry() override re-enters execute with the stored values.
 * unsubscribe releases the callback object, so any response or retry that arrives later is
 * ignored.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.usecases.throwable.EmptyResponseException;

class GameInfoUseCaseImpl implements GameInfoUseCase {

    @NonNull
    private final PetcRepositorySync mPetcRepositorySync;
    @NonNull
    private final FetchQueueInfoPetcRepositorySyncCallback mPetcRepositorySyncCallback;

    GameInfoUseCaseImpl(
            @NonNull PetcRepositorySync petcRepositorySync,
            @NonNull MainThreadHandler mainThreadHandler,
            @NonNull PetcStatusHandler petcStatusHandler,
            @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper) {
        // All four dependencies are checked here so that a missing one fails at construction, not
        // later inside a repository response.
        if (petcRepositorySync == null) {
            throw new IllegalArgumentException("petcRepositorySync can't be null");
        }
        if (mainThreadHandler == null) {
            throw new IllegalArgumentException("mainThreadHandler shouldn't be null");
        }
        if (petcStatusHandler == null) {
            throw new IllegalArgumentException("petcStatusHandler shouldn't be null");
        }
        if (gameInfoModelMapper == null) {
            throw new IllegalArgumentException("gameInfoModelMapper can't be null");
        }

        mPetcRepositorySync = petcRepositorySync;
        // Passing this lets the callback's retry() call execute again on the same use case. The
        // callback object is shared by every request this use case makes.
        mPetcRepositorySyncCallback = new FetchQueueInfoPetcRepositorySyncCallback(
                this,
                mainThreadHandler,
                gameInfoModelMapper,
                petcStatusHandler);
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }

        // The cube id and caller callback must be stored before the request is sent, because the
        // response and any retry read them. A second execute call replaces the earlier caller's
        // callback.
        FetchQueueInfoPetcRepositorySyncCallback.setDataFor(
                mPetcRepositorySyncCallback, cubeId, callback);
        mPetcRepositorySync.requestQueueInfo(cubeId, mPetcRepositorySyncCallback);
    }

    @Override
    public void unsubscribe() {
        // Marks the shared callback released and resets its cube id to -1, so later responses and
        // retries return early.
        mPetcRepositorySyncCallback.release();
    }

    private static final class FetchQueueInfoPetcRepositorySyncCallback
            extends RetryConnectionPetcRepositorySyncCallback<GameInfoUseCase.Callback> {

        /**
         * The delay and count passed together to runRetry when the repository reports CONNECTING.
         */
        private static final long RETRY_DELAY = 1000;
        private static final int RETRY_COUNT = 2;

        @NonNull
        private final GameInfoUseCase mGameInfoUseCase;
        @NonNull
        private final Mapper<QueueInfo, GameInfoModel> mGameInfoModelMapper;
        @NonNull
        private final PetcStatusHandler mPetcStatusHandler;

        /**
         * Cube id of the pending request, reused by retry(). It is -1 after release and 0 before
         * the first setData.
         */
        private long mCubeId;

        /**
         * Validates and stores the cube id and caller callback on the given instance, by calling
         * its setData.
         */
        static void setDataFor(
                FetchQueueInfoPetcRepositorySyncCallback fetchQueueInfoPetcRepositorySyncCallback,
                long cubeId, GameInfoUseCase.Callback callback) {
            fetchQueueInfoPetcRepositorySyncCallback.setData(cubeId, callback);
        }

        private void setData(
                @IntRange(from = 1) long cubeId, @NonNull GameInfoUseCase.Callback callback) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            if (callback == null) {
                throw new IllegalArgumentException("callback can't be null");
            }

            mCubeId = cubeId;
            // The caller callback is kept by the base class and read back through getCallback().
            setCallback(callback);
        }

        private FetchQueueInfoPetcRepositorySyncCallback(
                @NonNull GameInfoUseCase gameInfoUseCase,
                @NonNull MainThreadHandler mainThreadHandler,
                @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
                @NonNull PetcStatusHandler petcStatusHandler) {
            super(mainThreadHandler);

            mGameInfoUseCase = gameInfoUseCase;
            mPetcStatusHandler = petcStatusHandler;
            mGameInfoModelMapper = gameInfoModelMapper;
        }

        @Override
        public void onQueueInfo(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long cubeId,
                @Nullable QueueInfo queueInfo) {
            // The base handler runs first. The released check comes after it, so the base class
            // sees every response, even one for an unsubscribed use case.
            super.onQueueInfo(status, cubeId, queueInfo);

            // Drops a response that arrives after unsubscribe, so a caller that has gone away is
            // not called.
            if (isReleased()) return;

            switch (status) {
                case SUCCESS:
                    // SUCCESS with no body is reported as EmptyResponseException instead of being
                    // passed to the mapper.
                    if (queueInfo != null) {
                        getCallback().onGameInfoModelReceived(mGameInfoModelMapper.transform(queueInfo));
                    } else {
                        getCallback().onError(new EmptyResponseException());
                    }
                    break;
                case CONNECTING:
                    // CONNECTING is treated as a temporary state. The request is scheduled to be
                    // retried rather than reported as an error.
                    runRetry(RETRY_DELAY, RETRY_COUNT);
                    break;
                default:
                    // Every other status is turned into a Throwable by the status handler and
                    // reported as an error.
                    getCallback().onError(mPetcStatusHandler.handleStatus(status));
                    break;
            }
        }

        @Override
        protected void release() {
            super.release();

            // -1 fails retry()'s cube id check, so no stale id can be requested again.
            mCubeId = -1;
        }

        @Override
        protected void retry() {
            // A retry scheduled before unsubscribe does nothing once the callback is released.
            if (isReleased()) return;

            if (mCubeId < 1) {
                throw new IllegalArgumentException("mCubeId can't be less than 1: " + mCubeId);
            }
            if (mGameInfoUseCase == null) {
                throw new IllegalArgumentException("mGameInfoUseCase can't be null");
            }

            // Runs the full execute path again with the same cube id and callback. That repeats
            // validation, resets the data and sends a new request through this same callback
            // object.
            mGameInfoUseCase.execute(mCubeId, getCallback());
        }
    }
}
