/*
 * Wi-Fi variant of step 6: it waits 8000 ms, then runs the shared subscription request from
 * SetupStep6UseCase. The timer emits once, so flatMap starts exactly one deferred request. The
 * request's 20 000 ms timeout is counted from the end of the wait, so with no answer the first
 * TimeoutException comes about 28 000 ms after subscription.
 */
package com.alnorel.android.setup.screens.setup.step6;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.functions.Func1;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;

import java.util.List;
import java.util.concurrent.TimeUnit;

class SetupStep6WifiUseCase extends SetupStep6UseCase {

    SetupStep6WifiUseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
    }

    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable() {
        // waits before requesting the subscriptions
        return Observable.timer(8000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<Subscription>>>() {
                    @Override
                    public Observable<List<Subscription>> call(Long aLong) {
                        return Observable.defer(SetupStep6WifiUseCase.this.new GetSubscriptionsFunc0());
                    }
                });
    }
}
