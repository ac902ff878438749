/*
 * Wi-Fi variant of the self-test use case, which runs no network checks.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part2;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

import rx.Observable;

public class SetupStep5Part2WifiUseCase extends SetupStep5Part2UseCase {

    public SetupStep5Part2WifiUseCase(final AlnorelRepository repository) {
        super(AlnorelConnectionType.WIFI, repository);
    }

    @Override
    protected Observable<SelfTestStep> buildUseCaseObservable() {
        // Completes at once with no steps, so no check runs and no check error reaches the error
        // handler.
        return Observable.empty();
    }

}
