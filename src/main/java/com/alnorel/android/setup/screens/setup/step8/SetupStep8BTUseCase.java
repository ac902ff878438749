/*
 * Bluetooth variant of the step-8 use case: setSetupInfo stores the configuration, and
 * buildUseCaseObservable reads its Bluetooth flag and returns an observable that toggles Bluetooth
 * to match on subscription.
 */
package com.alnorel.android.setup.screens.setup.step8;

import android.content.Context;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.setup.helpers.BluetoothLeHelper;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

import java.util.concurrent.Callable;

/* package */ class SetupStep8BTUseCase extends SetupStep8UseCase {

    private SetupInfo setupInfo;

    SetupStep8BTUseCase(@NonNull final Context context) {
        super(context);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {

        Observable<Boolean> result;
        try {
            // The flag is captured here, at build time, not when the observable runs; a null
            // setupInfo throws NullPointerException from this line.
            final boolean enabled = setupInfo.isBluetoothEnabled();
            result = Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return BluetoothLeHelper.toggleBluetoothEnableState(enabled);
                }
            });
        } finally {
            // Runs even when the read above throws, so every build consumes the info and the next
            // build needs a fresh setSetupInfo call.
            setupInfo = null;
        }

        return result;
    }

    @Override
    public void setSetupInfo(@NonNull final SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can' be null");
        }

        this.setupInfo = setupInfo;
    }
}
