/*
 * Subscribes a caller to queue-info pushes for one cube id and hands each push on as a mapped
 * GameInfoModel or as a Throwable. execute first drops any earlier subscription, then points the
 * single inner callback at the new caller and registers it with PetcRepositorySync. unsubscribe
 * cancels with the stored id and detaches the caller. The inner callback is built once in the
 * constructor and reused, so only its target changes between subscriptions, and the repository is
 * handed the same listener object each time.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.metrics.CallEndValue;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.BasePetcRepositorySyncCallback;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.usecases.throwable.EmptyRequestException;

class ListenGameInfoUseCaseImpl implements ListenGameInfoUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final ListenGameInfoPetcRepositorySyncCallback mPetcRepositorySyncCallback;

    /**
     * Cube id of the live subscription; 0 before the first execute and -1 after unsubscribe, and
     * any value not above 0 means nothing is registered.
     */
    private long mCubeId;

    ListenGameInfoUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync,
                              @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
                              @NonNull PetcStatusHandler petcStatusHandler,
                              @NonNull MetricsConsumer metricsConsumer) {
        mPetcRepositorySync = petcRepositorySync;
        mPetcRepositorySyncCallback = new ListenGameInfoPetcRepositorySyncCallback(
                petcStatusHandler, gameInfoModelMapper, metricsConsumer);
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }
        // Must run before mCubeId is overwritten: for execute(5) then execute(7), this cancels the
        // listener for 5, whereas reversing the steps would cancel 7 and leave 5 registered.
        unsubscribe();
        mCubeId = cubeId;
        // The target is set before listening starts, so a push delivered during listenForQueueInfo
        // is not dropped by the null check in onQueueInfo.
        mPetcRepositorySyncCallback.setCallback(callback);
        mPetcRepositorySync.listenForQueueInfo(mCubeId, mPetcRepositorySyncCallback);
    }

    @Override
    public void unsubscribe() {
        if (mCubeId > 0L) {
            mPetcRepositorySync.cancelListeningForQueueInfo(mCubeId, mPetcRepositorySyncCallback);
            // Detaching the target makes any push still arriving after the cancel return early
            // instead of reaching the old caller.
            mPetcRepositorySyncCallback.setCallback(null);
            mCubeId = -1L;
        }
    }

    private static class ListenGameInfoPetcRepositorySyncCallback extends BasePetcRepositorySyncCallback {

        private final PetcStatusHandler mPetcStatusHandler;
        private final Mapper<QueueInfo, GameInfoModel> mGameInfoModelMapper;
        private final MetricsConsumer metricsConsumer;
        private ListenGameInfoUseCase.Callback mCallback;

        private ListenGameInfoPetcRepositorySyncCallback(@NonNull PetcStatusHandler petcStatusHandler,
                                                         @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
                                                         @NonNull MetricsConsumer metricsConsumer) {
            mGameInfoModelMapper = gameInfoModelMapper;
            mPetcStatusHandler = petcStatusHandler;
            this.metricsConsumer = metricsConsumer;
        }

        @Override
        public void onQueueInfo(@NonNull PetcRepositorySync.Status status,
                                @IntRange(from = 1) long cubeId,
                                @Nullable QueueInfo queueInfo) {
            super.onQueueInfo(status, cubeId, queueInfo);
            if (mCallback == null) {
                return;
            }
            switch (status) {
                case SUCCESS:
                    if (queueInfo == null) {
                        mCallback.onError(new EmptyRequestException());
                        return;
                    }
                    mCallback.onNewGameInfo(mGameInfoModelMapper.transform(queueInfo));
                    break;
                case OFFLINE:
                    // No break here: OFFLINE records the metric and then falls into default, so
                    // the caller also gets the mapped error.
                    metricsConsumer.setCallEndAction(CallEndValue.Action.CubeNotOnline);
                default:
                    mCallback.onError(mPetcStatusHandler.handleStatus(status));
                    break;
            }
        }

        void setCallback(@Nullable Callback callback) {
            mCallback = callback;
        }
    }

}
