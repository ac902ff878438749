/*
 * Bluetooth variant of step 6, which fetches the subscription list through the request shared in
 * SetupStep6UseCase. Wrapping it in defer builds that request anew for each subscriber instead of
 * once at build time.
 */
package com.alnorel.android.setup.screens.setup.step6;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;

import java.util.List;

class SetupStep6BTUseCase extends SetupStep6UseCase {

    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable() {
        return Observable.defer(this.new GetSubscriptionsFunc0());
    }

    protected SetupStep6BTUseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
    }
}
