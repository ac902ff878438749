/*
 * Bluetooth variant of step 6, which fetches subscriptions with no initial wait.
 */
package com.alnorel.android.screens.setup.setup_process.step6;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.care.model.Subscription;

import java.util.List;

import rx.Observable;

/* package */ class SetupStep6BTUseCase extends SetupStep6UseCase {

    protected SetupStep6BTUseCase(CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
    }

    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable() {
        // defer builds the shared subscription query anew for each subscriber, so nothing reaches
        // the repository until someone subscribes.
        return Observable.defer(new GetSubscriptionsFunc0());
    }
}
