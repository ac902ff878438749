/*
 * Wi-Fi variant of the step-8 use case: setSetupInfo checks and stores the configuration, and
 * buildUseCaseObservable requires it, clears it and returns an observable that emits TRUE.
 */
package com.alnorel.android.setup.screens.setup.step8;

import android.content.Context;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

/* package */ class SetupStepWifiUseCase extends SetupStep8UseCase {

    private SetupInfo setupInfo;

    /* package */ SetupStepWifiUseCase(@NonNull final Context context) {
        super(context);
    }

    private void validateSetupInfo(final SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {

        // Throws IllegalArgumentException if no info was set since the last build, because every
        // build clears the field below.
        validateSetupInfo(setupInfo);
        Observable<Boolean> result;
        try {
            result = Observable.just(Boolean.TRUE);
        } finally {
            setupInfo = null;
        }

        return result;
    }

    @Override
    public void setSetupInfo(@NonNull final SetupInfo setupInfo) {
        validateSetupInfo(setupInfo);
        this.setupInfo = setupInfo;
    }

}
