/*
 * Wi-Fi variant of step 5 part 1, run as one timed sequence. It waits 3 seconds, sets the Wi-Fi
 * network on the device, waits 500 ms and runs the Step5Operators.sendBye check. It then waits
 * another 500 ms and hands off to DisconnectFromAlnorelOperation's disconnect step for the same
 * address, given 2 and 500 ms. Each step starts only after the previous one emits, so an error
 * that escapes a step ends the sequence.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part1;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelOperation;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.step5.Step5Operators;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class SetupStep5Part1WifiUseCase extends SetupStep5Part1UseCase {

    SetupStep5Part1WifiUseCase(AlnorelRepository repository) {
        super(AlnorelConnectionType.WIFI, repository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Fails if setTarget was not called since the last build, because the finally block below
        // clears both fields.
        if (address == null) {
            throw new IllegalArgumentException("mAddress shouldn't be null");
        }
        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWifiInfo shouldn't be null");
        }

        try {
            // Final locals let the anonymous functions capture the values and keep them after the
            // finally block clears the fields.
            final String address = this.address;
            final WifiInfoInput wifiInfo = this.wifiInfo;
            return Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Long, Observable<?>>() {
                        @Override
                        public Observable<?> call(Long aLong) {
                            return Observable.defer(new SetWiFiNetworkFunc0(wifiInfo, address));
                        }
                    })
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Object, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Object aBoolean) {
                            return sendWifiSettings(address);
                        }
                    })
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .flatMap(DisconnectFromAlnorelOperation.disconnectTransformer(repository, address, "Step5: DisconnectFromAlnorelFunc1",
                            2, 500L));
        } finally {
            this.address = null;
            this.wifiInfo = null;
        }
    }

    /**
     * Runs the Step5Operators.sendBye chain with a transformer built for the given address rather
     * than the cleared field.
     */
    final Observable<Boolean> sendWifiSettings(String address) {
        return Step5Operators.sendBye(repository, createTransformer(address, repository));
    }
}
