/*
 * QR variant of the step-8 use case, which needs no setup information: its observable emits TRUE,
 * and setSetupInfo ignores its argument, even null.
 */
package com.alnorel.android.setup.screens.setup.step8;

import android.content.Context;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

/* package */ class SetupStep8QRUseCase extends SetupStep8UseCase {

    /* package */ SetupStep8QRUseCase(@NonNull final Context context) {
        super(context);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // fromCallable defers the call until subscription, so nothing runs at build time.
        return Observable.fromCallable(SetupStep8QRUseCase::alwaysTrue);
    }

    private static Boolean alwaysTrue() throws Exception {
        return Boolean.TRUE;
    }

    @Override
    public void setSetupInfo(@NonNull SetupInfo setupInfo) {
        // no actions
    }
}
