/*
 * Wi-Fi variant of the last part of step 5. Its chain emits a single true on subscription and
 * completes, with no repository call and no inherited state to set first.
 */
package com.alnorel.android.setup.screens.setup.step5.part3;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

public class SetupStep5Part3WifiUseCase extends SetupStep5Part3UseCase<Boolean> {

    public SetupStep5Part3WifiUseCase(@NonNull AlnorelRepository mCubeRepository) {
        super(AlnorelConnectionType.WIFI, "SetupStep5BTUseCase", mCubeRepository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return Observable.just(true);
    }
}
