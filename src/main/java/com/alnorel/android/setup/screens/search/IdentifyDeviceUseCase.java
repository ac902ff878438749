/*
 * Builds an observable that connects over Bluetooth to the given address and checks whether the
 * repository reports the device as registered. On success it emits one null item; when the device
 * is not registered it signals IdentifyFailedException. Each build consumes and clears the stored
 * address, and the deferred function keeps its own copy, so the chain still sees the address when
 * it is subscribed to later.
 */
package com.alnorel.android.setup.screens.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.common.ConnectionBehaviorTransformer;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

/**
 * Asks the Alnorel at a given Bluetooth address to identify itself. The address must be set before
 * every build.
 */
final class IdentifyDeviceUseCase extends UseCase<Void> {

    private final AlnorelRepository alnorelRepository;
    /**
     * This is the only mutable state. It is set by setDeviceAddress and reset to null by each
     * build.
     */
    private String deviceAddress;

    IdentifyDeviceUseCase(@NonNull AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("alnorelRepository == null");
        }

        this.alnorelRepository = alnorelRepository;
    }

    private void validateAddress(@NonNull String deviceAddress) {
        if (TextUtils.isEmpty(deviceAddress)) {
            throw new IllegalArgumentException("Device address can't be empty or null");
        }
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Calling build without a preceding setDeviceAddress, or twice after a single one, fails
        // here with IllegalArgumentException, because the address was cleared.
        validateAddress(deviceAddress);
        try {
            // Because of defer, the repository chain is created anew for each subscription rather
            // than at build time. The delay postpones what the inner chain emits by 500 ms.
            return Observable
                    .defer(new IdentifyDeviceFunc0(deviceAddress))
                    .delay(500L, TimeUnit.MILLISECONDS);
        } finally {
            // Runs only after validation has passed. Clearing the field forces a new
            // setDeviceAddress before the next build, while the Func0 already holds the address it
            // needs.
            deviceAddress = null;
        }
    }

    final void setDeviceAddress(@NonNull String deviceAddress) {
        validateAddress(deviceAddress);

        this.deviceAddress = deviceAddress;
    }

    private class IdentifyDeviceFunc0 implements Func0<Observable<Void>> {

        private final String deviceAddress;

        private IdentifyDeviceFunc0(@NonNull String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        @Override
        public Observable<Void> call() {
            // take(1) reacts only to the first registration value; false becomes
            // IdentifyFailedException.
            return alnorelRepository.isCubeRegistered()
                    .take(1)
                    .flatMap(new Func1<Boolean, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(Boolean isIdentified) {
                            if (!isIdentified) {
                                return Observable.error(new IdentifyFailedException());
                            }
                            // A Void stream can carry only null, so this single null item is the
                            // success signal.
                            return Observable.just(null);
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(ConnectionBehaviorTransformer
                            .Factory
                            .createBtTransformer(deviceAddress, "IdentifyDeviceUseCase", alnorelRepository))
                    .compose(new RetryWithDelayTransformer<Void>("IdentifyDeviceUseCase", 1, 500L));
        }
    }
}
