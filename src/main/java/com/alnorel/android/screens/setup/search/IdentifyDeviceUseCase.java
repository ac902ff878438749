/*
 * Checks that a device at a given address answers, through the repository's online status. The
 * caller sets deviceAddress and then builds the observable, which uses that address once and
 * clears it. On each subscription, IdentifyDeviceFunc0 reads one online value, turns false into
 * IdentifyFailedException and applies an 8-second timeout. It then adds the Bluetooth connection
 * and retry transformers. The result is delayed by 500 ms.
 */
package com.alnorel.android.screens.setup.search;

import android.text.TextUtils;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.common.ConnectionBehaviorTransformer;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;

final class IdentifyDeviceUseCase extends UseCase<Void> {

    /**
     * Package-visible so the caller can set it before every build; buildUseCaseObservable resets
     * it to null.
     */
    String deviceAddress;
    private final AlnorelRepository alnorelRepository;

    IdentifyDeviceUseCase(final AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("alnorelRepository == null");
        }
        this.alnorelRepository = alnorelRepository;
    }

    @Override
    protected final Observable<Void> buildUseCaseObservable() {
        // Runs before the try, so a missing address throws at once and the field is not touched.
        validateAddress(deviceAddress);
        try {
            // defer creates the chain again for each subscriber, with the address captured now. In
            // RxJava 1, delay shifts emissions and completion by 500 ms but passes errors on
            // without delay.
            return Observable.defer(new IdentifyDeviceFunc0(deviceAddress))
                    .delay(500L, TimeUnit.MILLISECONDS);
        } finally {
            // Clearing the address in finally means a second build without setting it again fails
            // validation.
            deviceAddress = null;
        }
    }

    static void validateAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Device address can't be empty or null");
        }
    }

    /**
     * Inner class so it can reach the outer alnorelRepository. The address is fixed when the use
     * case is built.
     */
    class IdentifyDeviceFunc0 implements Func0 {
        /**
         * Captured at build time, so later changes to deviceAddress do not affect a chain that has
         * already been built.
         */
        private final String address;

        IdentifyDeviceFunc0(final String address) {
            this.address = address;
        }

        @Override
        public Object call() {
            // take(1) keeps only the first online value, so the chain completes after a single
            // check.
            return alnorelRepository.isCubeOnline()
                    .take(1)
                    .flatMap(new Func1() {
                        @Override
                        public Object call(final Object isOnline) {
                            if ((Boolean) isOnline) {
                                return Observable.just((Void) null);
                            }
                            return Observable.error(new IdentifyFailedException());
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(
                            ConnectionBehaviorTransformer.Factory.createBtTransformer(
                                    address,
                                    "IdentifyDeviceUseCase",
                                    alnorelRepository
                            )
                    )
                    .compose(new RetryWithDelayTransformer(
                            "IdentifyDeviceUseCase",
                            1,
                            500L
                    ));
        }
    }
}
