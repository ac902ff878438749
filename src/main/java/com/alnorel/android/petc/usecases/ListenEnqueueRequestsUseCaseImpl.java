/*
 * Listens for enqueue requests on one cube through a reusable repository callback. Each received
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

class ListenEnqueueRequestsUseCaseImpl implements ListenEnqueueRequestsUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final ListenEnqueuePetcRepositorySyncCallback mPetcRepositorySyncCallback;
    /**
     * Active cube id. It is 0 before the first execute and -1 after unsubscribe, and any value of
     * 1 or more means a listener is registered.
     */
    private long mCubeId;

    ListenEnqueueRequestsUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync,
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
        mPetcRepositorySyncCallback = new ListenEnqueuePetcRepositorySyncCallback(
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

        // Cancels the previous cube's listener first, so only one enqueue registration exists at a
        // time.
        unsubscribe();

        mCubeId = cubeId;
        mPetcRepositorySyncCallback.setCallback(callback);
        mPetcRepositorySync.listenForEnqueueRequests(mCubeId, mPetcRepositorySyncCallback);
    }

    @Override
    public void unsubscribe() {
        // The repository cancel runs only for an active cube. The reset below runs every time, so
        // mCubeId is -1 after any unsubscribe call.
        if (mCubeId > 0) {
            mPetcRepositorySync.cancelListeningForEnqueueRequests(mCubeId, mPetcRepositorySyncCallback);
            // Clearing the callback makes late events return early in onEnqueueRequest.
            mPetcRepositorySyncCallback.setCallback(null);
        }
        mCubeId = -1;
    }

    private class ListenEnqueuePetcRepositorySyncCallback extends BasePetcRepositorySyncCallback {

        private final PetcStatusHandler mPetcStatusHandler;
        private final Mapper<QueueInfo, GameInfoModel> mGameInfoModelMapper;
        private ListenEnqueueRequestsUseCase.Callback mCallback;

        private ListenEnqueuePetcRepositorySyncCallback(
                @NonNull PetcStatusHandler petcStatusHandler,
                @NonNull Mapper<QueueInfo, GameInfoModel> gameInfoModelMapper) {
            mGameInfoModelMapper = gameInfoModelMapper;
            mPetcStatusHandler = petcStatusHandler;
        }

        @Override
        public void onEnqueueRequest(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long cubeId,
                                     @Nullable QueueInfo queueInfo) {
            super.onEnqueueRequest(status, cubeId, queueInfo);

            // Events with no caller attached are dropped.
            if (mCallback == null) return;

            switch (status) {
                case SUCCESS:
                    // A SUCCESS event with no QueueInfo is reported as EmptyRequestException
                    // rather than passed to the mapper.
                    if (queueInfo == null) {
                        mCallback.onError(new EmptyRequestException());
                        break;
                    }

                    mCallback.onNewEnqueueRequest(mGameInfoModelMapper.transform(queueInfo));
                    break;
                default:
                    // Every non-SUCCESS status becomes the Throwable built by the status handler
                    // and goes to onError.
                    mCallback.onError(mPetcStatusHandler.handleStatus(status));
                    break;
            }
        }

        void setCallback(@Nullable ListenEnqueueRequestsUseCase.Callback callback) {
            mCallback = callback;
        }
    }
}
