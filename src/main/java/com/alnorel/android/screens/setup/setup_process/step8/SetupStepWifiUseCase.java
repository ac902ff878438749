/*
 * Wi-Fi variant of step 8, which requires setup info to be set but does no work with it.
 */
package com.alnorel.android.screens.setup.setup_process.step8;

import android.content.Context;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

import rx.Observable;

/* package */ class SetupStepWifiUseCase extends SetupStep8UseCase {
    private SetupInfo setupInfo;

    /* package */ SetupStepWifiUseCase(Context context) {
        super(context);
    }

    @Override
    public final void setSetupInfo(SetupInfo setupInfo) {
        validateSetupInfo(setupInfo);
        this.setupInfo = setupInfo;
    }

    private static void validateSetupInfo(SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Repeats the null check because the field is cleared after each build, so building twice
        // without calling setSetupInfo in between throws. Otherwise it emits a single TRUE.
        validateSetupInfo(setupInfo);

        try {
            return Observable.just(Boolean.TRUE);
        } finally {
            this.setupInfo = null;
        }
    }
}
