/*
 * Listens for dequeue requests on one cube through a reusable repository callback. Each received
 * QueueInfo is mapped to a GameInfoModel for the caller. mCubeId marks whether a listener is
 * registered. execute cancels any earlier subscription before registering the new one. A SUCCESS
 * status with no body, and every non-SUCCESS status, reach the caller as errors.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.repository.BasePetcRepositorySyncCallback;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;
import com.alnorel.android.petc.usecases.throwable.EmptyRequestException;

class ListenDequeueRequestsUseCaseImpl implements ListenDequeueRequestsUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final ListenDequeuePetcRepositorySyncCallback mPetcRepositorySyncCallback;
    /**
     * Active cube id. It is 0 initially and -1 after unsubscribe, and only a value of 1 or more
     * means a listener is registered.
     */
    private long mCubeId;

    ListenDequeueRequestsUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync,
                                     @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper,
                                     @NonNull PetcStatusHandler petcStatusHandler) {
        if (petcRepositorySync == null) {
            throw new IllegalArgumentException("petcRepositorySync shouldn't be null");
        }
        if (gameInfoModelMapper == null) {
            throw new IllegalArgumentException("gameInfoModelMapper shouldn't be null");
        }
        if (petcStatusHandler == null) {
            throw new IllegalArgumentException("petcStatusHandler shouldn't be null");
        }

        mPetcRepositorySync = petcRepositorySync;
        mPetcRepositorySyncCallback = new ListenDequeuePetcRepositorySyncCallback(
                petcStatusHandler, gameInfoModelMapper);
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        // Cancels the previous cube's listener first, so switching cubes leaves only one
        // registration.
        unsubscribe();

        mCubeId = cubeId;
        mPetcRepositorySyncCallback.setCallback(callback);
        mPetcRepositorySync.listenForDequeueRequests(mCubeId, mPetcRepositorySyncCallback);
    }

    @Override
    public void unsubscribe() {
        // Only an active cube is cancelled. Calling unsubscribe again after a cancel, or before
        // any execute, does nothing.
        if (mCubeId > 0) {
            mPetcRepositorySync.cancelListeningForDequeueRequests(
                    mCubeId, mPetcRepositorySyncCallback);
            mPetcRepositorySyncCallback.setCallback(null);
            // The reset to -1 happens only inside the active branch, so the initial 0 stays until
            // the first subscription is cancelled.
            mCubeId = -1;
        }
    }

    private class ListenDequeuePetcRepositorySyncCallback extends BasePetcRepositorySyncCallback {

        private final PetcStatusHandler mPetcStatusHandler;
        private final Mapper<QueueInfo, GameInfoModel> mGameInfoModelMapper;
        private ListenDequeueRequestsUseCase.Callback mCallback;

        private ListenDequeuePetcRepositorySyncCallback(
                @NonNull PetcStatusHandler petcStatusHandler,
                @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper) {
            mGameInfoModelMapper = gameInfoModelMapper;
            mPetcStatusHandler = petcStatusHandler;
        }

        @Override
        public void onDequeueRequest(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long cubeId,
                                     @Nullable QueueInfo queueInfo) {
            super.onDequeueRequest(status, cubeId, queueInfo);

            // Events that arrive with no caller attached, before execute or after unsubscribe, are
            // ignored.
            if (mCallback == null) return;

            switch (status) {
                case SUCCESS:
                    // A SUCCESS event with no QueueInfo is reported as EmptyRequestException
                    // rather than passed to the mapper.
                    if (queueInfo == null) {
                        mCallback.onError(new EmptyRequestException());
                        break;
                    }

                    mCallback.onNewDequeueRequest(mGameInfoModelMapper.transform(queueInfo));
                    break;
                default:
                    // Every non-SUCCESS status is converted by the status handler and delivered
                    // through onError.
                    mCallback.onError(mPetcStatusHandler.handleStatus(status));
                    break;
            }
        }

        void setCallback(@Nullable ListenDequeueRequestsUseCase.Callback callback) {
            mCallback = callback;
        }
    }
}
