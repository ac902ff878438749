/*
 * Gathers retry callbacks so they can all be released at once.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class PetcRepositorySyncComposeCallback {

    private final List<RetryConnectionPetcRepositorySyncCallback> mPetcRepositorySyncCallbacks =
            new ArrayList<>();

    void add(@NonNull RetryConnectionPetcRepositorySyncCallback petcRepositorySyncCallback) {
        if (petcRepositorySyncCallback == null) {
            throw new IllegalArgumentException("petcRepositorySyncCallback can't be null");
        }
        mPetcRepositorySyncCallbacks.add(petcRepositorySyncCallback);
    }

    void release() {
        for (RetryConnectionPetcRepositorySyncCallback callback : mPetcRepositorySyncCallbacks) {
            callback.release();
        }
        // release calls each callback's release in insertion order and then clears the list, so a
        // repeated release does nothing and a callback added twice is released twice.
        mPetcRepositorySyncCallbacks.clear();
    }
}
