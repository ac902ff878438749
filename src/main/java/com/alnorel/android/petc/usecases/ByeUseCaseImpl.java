/*
 * Sends a bye for a cube and, in the callback overload, routes the reply back through one reusable
 * repository callback. execute checks its arguments, stores the cube id and the caller's callback
 * in that shared object, then calls sendBye with it. onByeResponse reports success, asks the base
 * class to retry while the status is CONNECTING, or turns any other status into an error through
 * PetcStatusHandler. A retry calls execute again, so the shared state is rewritten with the same
 * values. Because there is only one callback object, a new execute replaces the cube id and
 * callback of an earlier one that is still pending.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.ISignalAPIClient;

class ByeUseCaseImpl implements ByeUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final SentByePetcRepositorySyncCallback mPetcRepositorySyncCallback;

    ByeUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync,
                   @NonNull MainThreadHandler mainThreadHandler,
                   @NonNull PetcStatusHandler petcStatusHandler) {
        mPetcRepositorySync = petcRepositorySync;
        // Created once and reused by every callback-style execute; it keeps a reference to this
        // use case so retry can call execute again.
        mPetcRepositorySyncCallback = new SentByePetcRepositorySyncCallback(this, mainThreadHandler, petcStatusHandler);
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId,
                        @NonNull ISignalAPIClient.PetcByeReason reason,
                        @NonNull Callback callback) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (reason == null) {
            throw new IllegalArgumentException("reason can't be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }
        // The data is stored before sending so that both the response handler and any retry find
        // the cube id and callback already in place.
        SentByePetcRepositorySyncCallback.prepareData(
                mPetcRepositorySyncCallback,
                cubeId,
                callback
        );
        mPetcRepositorySync.sendBye(cubeId, reason, mPetcRepositorySyncCallback);
    }

    @Override
    public void execute(@IntRange(from = 1) long cubeId,
                        @NonNull ISignalAPIClient.PetcByeReason reason) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // No repository callback is passed, so this path gets no result, no retry and no error
        // report; reason is not null-checked on this overload.
        mPetcRepositorySync.sendBye(cubeId, reason);
    }

    @Override
    public void unsubscribe() {
        mPetcRepositorySyncCallback.release();
    }

    private static final class SentByePetcRepositorySyncCallback
            extends RetryConnectionPetcRepositorySyncCallback<ByeUseCase.Callback> {

        /**
         * Passed to the base runRetry together with RETRY_DELAY when the status is CONNECTING.
         */
        private static final int RETRY_COUNT = 2;
        private static final long RETRY_DELAY = 1000;

        private final ByeUseCase mByeUseCase;
        private final PetcStatusHandler mPetcStatusHandler;

        private long mCubeId;

        private SentByePetcRepositorySyncCallback(@NonNull ByeUseCase byeUseCase,
                                                  @NonNull MainThreadHandler mainThreadHandler,
                                                  @NonNull PetcStatusHandler petcStatusHandler) {
            super(mainThreadHandler);
            mByeUseCase = byeUseCase;
            mPetcStatusHandler = petcStatusHandler;
        }

        static void prepareData(SentByePetcRepositorySyncCallback callback,
                                long cubeId,
                                ByeUseCase.Callback useCaseCallback) {
            callback.setData(cubeId, useCaseCallback);
        }

        private void setData(@IntRange(from = 1) long cubeId, @NonNull ByeUseCase.Callback callback) {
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
        public void onByeResponse(@NonNull PetcRepositorySync.Status status, @IntRange(from = 1) long cubeId) {
            // The base handler runs first; the isReleased check then drops any reply that arrives
            // after unsubscribe.
            super.onByeResponse(status, cubeId);
            if (isReleased()) {
                return;
            }
            switch (status) {
                case SUCCESS:
                    getCallback().onByeSent();
                    break;
                case CONNECTING:
                    // still connecting: retry a few times
                    runRetry(RETRY_DELAY, RETRY_COUNT);
                    break;
                // Every status other than SUCCESS and CONNECTING reaches the caller as the
                // Throwable built by PetcStatusHandler.
                default:
                    getCallback().onError(mPetcStatusHandler.handleStatus(status));
            }
        }

        @Override
        protected void release() {
            super.release();
            // -1 marks that no cube is pending once released.
            mCubeId = -1;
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
            if (mByeUseCase == null) {
                throw new IllegalArgumentException("mByeUseCase can't be null");
            }
            // The retry resends with TIMEOUT as the reason whatever reason the first call used,
            // and passes the same caller callback through execute.
            mByeUseCase.execute(mCubeId, ISignalAPIClient.PetcByeReason.TIMEOUT, getCallback());
        }
    }
}
