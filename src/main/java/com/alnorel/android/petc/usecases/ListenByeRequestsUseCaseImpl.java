/*
 * Subscribes one reusable repository callback to bye requests for a single cube. The cube id held
 * in mCubeId marks whether a subscription is active. execute always calls unsubscribe first, so at
 * most one cube is listened to at a time. A SUCCESS status becomes onNewByeRequest, and every
 * other status is turned into an error by the status handler.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.api.repository.BasePetcRepositorySyncCallback;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

class ListenByeRequestsUseCaseImpl implements ListenByeRequestsUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final ListenByePetcRepositorySyncCallback mListenByePetcRepositorySyncCallback;
    /**
     * Active cube id. It is 0 before the first execute and -1 after unsubscribe, and any value of
     * 1 or more means a listener is registered.
     */
    private long mCubeId;

    ListenByeRequestsUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync,
                                 @NonNull PetcStatusHandler petcStatusHandler) {
        if (petcRepositorySync == null) {
            throw new IllegalArgumentException("petcRepositorySync shouldn't be null");
        }

        mPetcRepositorySync = petcRepositorySync;
        mListenByePetcRepositorySyncCallback = new ListenByePetcRepositorySyncCallback(petcStatusHandler);
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        // Cancels any earlier subscription and clears its callback before the new cube and
        // callback are installed.
        unsubscribe();

        mCubeId = cubeId;
        mListenByePetcRepositorySyncCallback.setCallback(callback);
        mPetcRepositorySync.listenForByeRequests(mCubeId, mListenByePetcRepositorySyncCallback);
    }

    @Override
    public void unsubscribe() {
        // Cancelling happens only while a cube is active. An unsubscribe call with no active cube,
        // or a second one in a row, therefore does nothing.
        if (mCubeId > 0) {
            mPetcRepositorySync.cancelListeningForByeRequests(mCubeId, mListenByePetcRepositorySyncCallback);
            // Clearing the callback makes events that arrive after cancelling return early in
            // onByeRequest.
            mListenByePetcRepositorySyncCallback.setCallback(null);
        }
        mCubeId = -1;
    }

    private class ListenByePetcRepositorySyncCallback extends BasePetcRepositorySyncCallback {

        private final PetcStatusHandler mPetcStatusHandler;
        private ListenByeRequestsUseCase.Callback mCallback;

        private ListenByePetcRepositorySyncCallback(@NonNull PetcStatusHandler petcStatusHandler) {
            mPetcStatusHandler = petcStatusHandler;
        }

        @Override
        public void onByeRequest(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long cubeId) {
            super.onByeRequest(status, cubeId);

            // Events with no caller attached, such as before execute or after unsubscribe, are
            // ignored.
            if (mCallback == null) return;

            switch (status) {
                case SUCCESS:
                    mCallback.onNewByeRequest();
                    break;
                default:
                    // Every status other than SUCCESS is reported as the Throwable built by the
                    // status handler.
                    mCallback.onError(mPetcStatusHandler.handleStatus(status));
                    break;
            }
        }

        void setCallback(@Nullable ListenByeRequestsUseCase.Callback callback) {
            mCallback = callback;
        }
    }
}
