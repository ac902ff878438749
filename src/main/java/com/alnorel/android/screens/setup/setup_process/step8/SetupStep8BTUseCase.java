/*
 * Bluetooth variant of step 8, which restores the Bluetooth enabled state saved in the setup info.
 */
package com.alnorel.android.screens.setup.setup_process.step8;

import android.content.Context;

import com.alnorel.android.helpers.BluetoothLeHelper;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

import java.util.concurrent.Callable;

import rx.Observable;

/* package */ class SetupStep8BTUseCase extends SetupStep8UseCase {
    private SetupInfo setupInfo;

    /* package */ SetupStep8BTUseCase(Context context) {
        super(context);
    }

    @Override
    public final void setSetupInfo(SetupInfo setupInfo) {
        // Rejects null so that a later build can read the saved state.
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can' be null");
        }
        this.setupInfo = setupInfo;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        try {
            // The saved state is read now, at build time, but Bluetooth is only switched when the
            // callable runs on subscription, and its Boolean result is what the observable emits.
            // setupInfo is cleared afterwards, so setSetupInfo must be called before each build.
            final boolean savedBtEnabled = setupInfo.getSavedBTEnabledState();
            return Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return BluetoothLeHelper.setBluetoothEnabled(savedBtEnabled);
                }
            });
        } finally {
            setupInfo = null;
        }
    }
}
