/*
 * Use case that works on the address set in deviceAddress. It first reads isCubeSetupComplete
 * through a Bluetooth connection transformer, with a timeout and retries, then calls
 * verifyWifiPassword for the same address and emits its Boolean. The address is copied into the
 * two inner functions when the observable is built, and the public field is cleared afterwards, so
 * it must be assigned again before each build.
 */
package com.alnorel.android.screens.setup.common;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Used for:
 * 1. Set pet cube in setup off state
 * 2. Once received success response, phone disconnects from Cube
 */
public class SetupOffAndDisconnectUseCase extends UseCase<Boolean> {
    public SetupOffAndDisconnectUseCase(AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        repository = alnorelRepository;
    }

    /**
     * Input read by buildUseCaseObservable; a null or empty value makes the build throw
     * IllegalArgumentException, and in that case the field is left as it was.
     */
    public String deviceAddress;
    private final AlnorelRepository repository;

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        validateAddress(deviceAddress);

        try {
            // defer postpones creating the transformer and the repository query until
            // subscription, so each subscription gets its own.
            return Observable.defer(new SetupOffFunc0(deviceAddress))
                    .flatMap(new DisconnectFunc1(deviceAddress));
        } finally {
            deviceAddress = null;
        }
    }

    public static void validateAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Device address can't be null or empty");
        }
    }

    private class SetupOffFunc0 implements Func0<Observable<Boolean>> {
        private final String address;

        private SetupOffFunc0(String deviceAddress) {
            address = deviceAddress;
        }

        @Override
        public Observable<Boolean> call() {
            final ConnectionBehaviorTransformer transformer = ConnectionBehaviorTransformer.Factory
                    .createBtTransformer(address, "SetupOffAndDisconnectUseCase", repository);

            // Only the first value is taken, each try is capped at 8000 ms, and failures are
            // retried 3 times after 500, 1000 and 1500 ms.
            return repository.isCubeSetupComplete()
                    .take(1)
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(transformer)
                    .compose(new RetryWithDelayTransformer<Boolean>("SetupOffAndDisconnectUseCase:SetupOffFunc0", 3, 500));
        }
    }

    class DisconnectFunc1 implements Func1<Object, Observable<Boolean>> {
        private final String address;

        private DisconnectFunc1(String deviceAddress) {
            address = deviceAddress;
        }

        @Override
        public Observable<Boolean> call(Object ignored) {
            return repository.verifyWifiPassword(address)
                    .onErrorReturn(new Func1<Throwable, Boolean>() {
                        @Override
                        public Boolean call(Throwable throwable) {
                            Logger.d(LogScopes.SETUP, "SetupOffAndDisconnectUseCase", "", throwable);
                            return false;
                        }
                    });
        }
    }
}
