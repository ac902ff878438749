/*
 * Wi-Fi flavour of step 5 part 2, which runs no network checks.
 */
package com.alnorel.android.setup.screens.setup.step5.part2;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

public class SetupStep5Part2WifiUseCase extends SetupStep5Part2UseCase {

    public SetupStep5Part2WifiUseCase(@NonNull AlnorelRepository alnorelRepository) {
        super(AlnorelConnectionType.WIFI, alnorelRepository);
    }

    @Override
    protected Observable<SelfTestStep> buildUseCaseObservable() {
        // Completes immediately and emits no SelfTestStep, so nothing is tested here.
        return Observable.empty();
    }
}
