/*
 * Forwards connection and disconnection events from the repository to one caller callback at a
 * time. A single inner callback object is registered with the repository. Whether that object
 * holds a caller callback is what marks a subscription as active. execute first sends the current
 * signaling state through onInitial and only then registers for later changes.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.api.repository.BasePetcRepositorySyncCallback;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

class ListenConnectionUseCaseImpl implements ListenConnectionUseCase {

    private final PetcRepositorySync mPetcRepositorySync;
    private final ListenConnectionPetcRepositorySyncCallback mPetcRepositorySyncCallback;

    ListenConnectionUseCaseImpl(@NonNull PetcRepositorySync petcRepositorySync) {
        if (petcRepositorySync == null) {
            throw new IllegalArgumentException("petcRepositorySync shouldn't be null");
        }

        mPetcRepositorySync = petcRepositorySync;
        mPetcRepositorySyncCallback = new ListenConnectionPetcRepositorySyncCallback();
    }

    @Override
    public void execute(@NonNull Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback shouldn't be null");
        }

        // Removes the previous registration, if any, so the repository never holds the inner
        // callback twice.
        unsubscribe();

        mPetcRepositorySyncCallback.setCallback(callback);
        // The current state is delivered synchronously, before the listener is registered. The
        // caller gets a starting value even if the connection never changes.
        callback.onInitial(mPetcRepositorySync.isSignalingConnected());
        mPetcRepositorySync.listenForConnection(mPetcRepositorySyncCallback);
    }

    @Override
    public void unsubscribe() {
        // A non-null caller callback means a registration exists. The cancel is skipped when there
        // is none, so repeated unsubscribe calls do nothing.
        if (mPetcRepositorySyncCallback.getCallback() != null) {
            mPetcRepositorySync.cancelListeningForConnection(mPetcRepositorySyncCallback);
            mPetcRepositorySyncCallback.setCallback(null);
        }
    }

    private class ListenConnectionPetcRepositorySyncCallback extends BasePetcRepositorySyncCallback {

        private ListenConnectionUseCase.Callback mCallback;

        @Override
        public void onConnected() {
            super.onConnected();

            // Events that arrive after unsubscribe, once the callback is cleared, are dropped.
            if (mCallback == null) return;

            mCallback.onConnected();
        }

        @Override
        public void onDisconnected() {
            super.onDisconnected();

            if (mCallback == null) return;

            mCallback.onDisconnected();
        }

        ListenConnectionUseCase.Callback getCallback() {
            return mCallback;
        }

        void setCallback(@Nullable ListenConnectionUseCase.Callback callback) {
            mCallback = callback;
        }
    }
}
