/*
 * Wi-Fi variant of step 7. From the values stored by configure it builds the same
 * confirm-registration chain as the other variants and resets those values afterwards. It also
 * keeps the application context of the Context it receives.
 */
package com.alnorel.android.setup.screens.setup.step7;

import android.content.Context;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

class SetupStep7WifiUseCase extends SetupStep7UseCase {

    private final Context appContext;

    SetupStep7WifiUseCase(@NonNull Context context,
                          @NonNull CubeRegistrationRepository cubeRegistrationRepository) {
        // The superclass constructor runs first, so a null repository is reported before a null
        // context.
        super(cubeRegistrationRepository);
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        // The application context lives as long as the app, so storing it keeps no reference to a
        // shorter-lived context, such as an Activity, that was passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    protected Observable<Cube> buildUseCaseObservable() {
        final long cubeId = getCubeId();
        final Long setupIntentId = getSetupIntentId();
        final SetupInfo setupInfo = getSetupInfo();
        validateRegistration(cubeId, setupIntentId, setupInfo);

        try {
            return Observable.defer(this.new ConfirmCubeRegistrationFunc0(cubeId, setupIntentId));
        } finally {
            setCubeId(-1L);
            setSetupIntentId(null);
            setSetupInfo(null);
        }
    }
}
