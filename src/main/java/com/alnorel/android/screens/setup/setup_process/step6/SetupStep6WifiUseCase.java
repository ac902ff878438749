/*
 * Wi-Fi variant of step 6, which waits 8 seconds and then runs the shared subscription query.
 */
package com.alnorel.android.screens.setup.setup_process.step6;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.care.model.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.Observable;

class SetupStep6WifiUseCase extends SetupStep6UseCase {

    /* package */ SetupStep6WifiUseCase(CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
    }

    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable() {
        // timer emits one value after 8000 ms and flatMap swaps it for the deferred query. The
        // query therefore starts 8 s after subscription, and its timeout and retry only apply from
        // that point on.
        return Observable.timer(8000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<? extends List<Subscription>>>() {
                    @Override
                    public Observable<? extends List<Subscription>> call(Long aLong) {
                        return Observable.defer(new GetSubscriptionsFunc0());
                    }
                });
    }
}
