/*
 * QR variant of step 6, with the same behaviour as the Bluetooth one. It defers the shared
 * subscription request from SetupStep6UseCase, so each subscriber gets a fresh request.
 */
package com.alnorel.android.setup.screens.setup.step6;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;

import java.util.List;

class SetupStep6QRUseCase extends SetupStep6UseCase {

    SetupStep6QRUseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
    }

    @Override
    protected Observable<List<Subscription>> buildUseCaseObservable() {
        return Observable.defer(this.new GetSubscriptionsFunc0());
    }
}
