package com.alnorel.android.setup.screens.setup.step6;

import com.symetec.Observable2;
import com.alnorel.android.core.network.entity.care.Subscription;

import java.util.List;

/**
 * Bluetooth variant: requests the subscriptions through the shared deferred function.
 */
class SetupStep6BTUseCase extends SetupStep6UseCase {

    @Override
    protected Observable2<List<Subscription>> buildUseCaseObservable() {
        return Observable2.defer(this.new GetSubscriptionsFunc0());
    }

    protected SetupStep6BTUseCase() {
        super(null);
    }
}
