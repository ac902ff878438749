/*
 * Relays update requests for one cube id from PetcRepositorySync to a caller's Callback, passing
 * on each SDPSession or an error. execute cancels any earlier subscription, attaches the caller to
 * the one reused inner callback and then registers it; unsubscribe cancels and detaches. The inner
 * callback also answers the repository's hasInviteSDP query by asking the attached caller.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.api.repository.BasePetcRepositorySyncCallback;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.petc.usecases.throwable.EmptyRequestException;

class ListenUpdateRequestsUseCaseImpl implements ListenUpdateRequestsUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final ListenUpdatesPetcRepositorySyncCallback mListenUpdatesPetcRepositorySyncCallback;
    private long mCubeId;

    ListenUpdateRequestsUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync,
                                    @NonNull PetcStatusHandler petcStatusHandler) {
        // Null dependencies are rejected here with IllegalArgumentException, rather than failing
        // later inside a callback.
        if (petcRepositorySync == null) {
            throw new IllegalArgumentException("petcRepositorySync shouldn't be null");
        }
        if (petcStatusHandler == null) {
            throw new IllegalArgumentException("petcStatusHandler shouldn't be null");
        }

        mPetcRepositorySync = petcRepositorySync;
        mListenUpdatesPetcRepositorySyncCallback = new ListenUpdatesPetcRepositorySyncCallback(petcStatusHandler);
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId, @NonNull Callback callback) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }

        // Cancels with the previous mCubeId before it is replaced; for execute(3) then execute(4),
        // listener 3 is removed first.
        unsubscribe();

        mCubeId = cubeId;
        mListenUpdatesPetcRepositorySyncCallback.setCallback(callback);
        mPetcRepositorySync.listenForUpdateRequests(cubeId, mListenUpdatesPetcRepositorySyncCallback);
    }

    @Override
    public void unsubscribe() {
        if (mCubeId > 0) {
            mPetcRepositorySync.cancelListeningForUpdateRequests(mCubeId, mListenUpdatesPetcRepositorySyncCallback);
            mListenUpdatesPetcRepositorySyncCallback.setCallback(null);
        }
        // The reset sits outside the check, so after any call mCubeId is -1 and a second
        // unsubscribe cancels nothing.
        mCubeId = -1L;
    }

    private class ListenUpdatesPetcRepositorySyncCallback extends BasePetcRepositorySyncCallback {

        private final PetcStatusHandler mPetcStatusHandler;
        private ListenUpdateRequestsUseCase.Callback mCallback;

        private ListenUpdatesPetcRepositorySyncCallback(@NonNull PetcStatusHandler petcStatusHandler) {
            mPetcStatusHandler = petcStatusHandler;
        }

        @Override
        public boolean hasInviteSDP() {
            // False when no caller is attached, for example after unsubscribe.
            return mCallback != null && mCallback.hasInviteSDP();
        }

        @Override
        public void onUpdateRequest(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long cubeId, @Nullable SDPSession sdpSession) {
            super.onUpdateRequest(status, cubeId, sdpSession);
            if (mCallback == null) {
                return;
            }

            switch (status) {
                case SUCCESS:
                    // A SUCCESS status without a session is reported as EmptyRequestException
                    // rather than passed on.
                    if (sdpSession == null) {
                        mCallback.onError(new EmptyRequestException());
                        return;
                    }
                    mCallback.onNewUpdateRequest(sdpSession);
                    break;
                default:
                    // PetcStatusHandler returns exceptions for TIMEOUT, OFFLINE and ERROR; any
                    // other non-success status makes it throw UnsupportedOperationException out of
                    // this method.
                    mCallback.onError(mPetcStatusHandler.handleStatus(status));
                    break;
            }
        }

        void setCallback(@Nullable ListenUpdateRequestsUseCase.Callback callback) {
            mCallback = callback;
        }
    }

}
