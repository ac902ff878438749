/*
 * Contract for watching the signaling connection. onInitial reports the current state once, then
 * each change is reported through onConnected or onDisconnected.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.NonNull;

public interface ListenConnectionUseCase {
    void execute(@NonNull Callback callback);
    void unsubscribe();

    interface Callback {
        void onInitial(boolean isSignalingConnected);
        void onDisconnected();
        void onConnected();
    }
}
