/*
 * Wi-Fi variant of step 5 part 3, which does no device work.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part3;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

import rx.Observable;

public class SetupStep5Part3WifiUseCase extends SetupStep5Part3UseCase {
    public SetupStep5Part3WifiUseCase(AlnorelRepository alnorelRepository) {
        super(AlnorelConnectionType.WIFI, "SetupStep5BTUseCase", alnorelRepository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Emits a single TRUE and completes, without reading address or wifiInfo and without
        // touching the repository.
        return Observable.just(Boolean.TRUE);
    }
}
