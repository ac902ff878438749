/*
 * Runs the Wi-Fi flavour of step 5 part 1 as one timed chain: a 3-second wait, the settings
 * request, 500 ms, the bye exchange, 500 ms, then disconnecting from the device with the values 2
 * and 500. The inherited address and wifiInfo fields are read once, copied into locals for the
 * chain, and cleared when building ends.
 */
package com.alnorel.android.setup.screens.setup.step5.part1;

import androidx.annotation.NonNull;

import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.DisconnectFromAlnorelOperation;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step5.Step5Operators;

import java.util.concurrent.TimeUnit;

/**
 * Wi-Fi variant. It sends the settings, waits through Step5Operators.sendByeSingle, then runs the
 * DisconnectFromAlnorelOperation step, in that order.
 */
class SetupStep5Part1WifiUseCase extends SetupStep5Part1UseCase {

    SetupStep5Part1WifiUseCase(@NonNull AlnorelRepository alnorelRepository) {
        super(AlnorelConnectionType.WIFI, alnorelRepository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Both fields must be set for each build; a null input throws before the try block, so the
        // fields are not cleared in that case.
        if (address == null) {
            throw new IllegalArgumentException("mAddress shouldn't be null");
        }

        final String address = this.address;
        final WifiInfoInput wifiInfo = this.wifiInfo;

        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWifiInfo shouldn't be null");
        }

        try {
            // The 3-second timer runs before anything is sent; defer inside flatMap then makes the
            // settings request happen only when the timer fires.
            return Observable
                    .timer(3000, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long empty) {
                            return Observable.defer(
                                    new SetWiFiNetworkFunc0(
                                            wifiInfo,
                                            address
                                    )
                            );
                        }
                    })
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(
                            new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean result) {
                                    // The settings result is passed along but not used; the chain
                                    // continues with whatever sendByeSingle emits.
                                    return SetupStep5Part1WifiUseCase.this.waitForWifiConnection(
                                            address,
                                            result
                                    );
                                }
                            }
                    )
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(
                            DisconnectFromAlnorelOperation.createDisconnectFunc(
                                    repository,
                                    address,
                                    "Step5: DisconnectFromAlnorelFunc1",
                                    2,
                                    500
                            )
                    );
        } finally {
            // Clearing after the build makes each set of inputs good for one build; the captured
            // locals keep the built chain working.
            this.address = null;
            this.wifiInfo = null;
        }
    }

    /**
     * Raw Observable whose items feed the disconnect function after a 500 ms delay; the stub
     * transformer is rebuilt from the address on each call.
     */
    private Observable waitForWifiConnection(String address, Boolean result) {
        final Observable.Transformer<Boolean, Boolean> stubTransformer =
                createTransformer(address, repository);

        return Step5Operators.sendByeSingle(repository, stubTransformer);
    }
}
