/*
 * Bluetooth flavour of step 5 part 1: it sends the stored Wi-Fi settings to the device and, on API
 * V1_1 or later, polls the device's Wi-Fi status until it connects. buildUseCaseObservable copies
 * the inherited address and wifiInfo fields and defers a SetWiFiNetworkFunc0 call. It then waits
 * 500 ms and hands the result to WifiStatusChechFunc1, which either passes the result through or
 * runs WifiStatusCheckFunc1's polling loop. That loop uses WifiConnectionCheckFunc1 to turn each
 * status into success, a retry or a password error, and maps its 120-second timeout to
 * WifiConnectingException.
 */
package com.alnorel.android.setup.screens.setup.step5.part1;

import androidx.annotation.NonNull;

import rx.functions.Func1;
import rx.Observable;
import rx.functions.Action1;
import com.symetec.PlottLogger;
import com.alnorel.android.common.old.cubeapi.CubeApiVersions;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WifiStatus;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SetupStep5Part1BTUseCase extends SetupStep5Part1UseCase {
    public SetupStep5Part1BTUseCase(@NonNull AlnorelRepository alnorelRepository) {
        super(AlnorelConnectionType.BT, alnorelRepository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Both inputs must be set before each build. A null input throws here, before the try
        // block, so in that case the fields are not cleared.
        if (address == null) {
            throw new IllegalArgumentException("mAddress shouldn't be null");
        }

        // Copied into locals because the finally block clears the fields, while the returned chain
        // still needs these values when it is subscribed later.
        final String address = this.address;
        final WifiInfoInput wifiInfo = this.wifiInfo;

        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWifiInfo shouldn't be null");
        }

        // Nothing runs yet: defer postpones the settings request until subscription, and the 500
        // ms delay spaces it from the status check.
        try {
            return Observable.defer(
                    new SetWiFiNetworkFunc0(
                            wifiInfo,
                            address
                    )
            )
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new WifiStatusChechFunc1());
        } finally {
            // Runs as soon as the observable is built, so each set of inputs serves one build; a
            // second build without new values throws at the null checks.
            this.address = null;
            this.wifiInfo = null;
        }
    }

    private class WifiStatusChechFunc1 implements Func1<Boolean, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Boolean result) {
            // Devices below V1_1 get no status polling, and the settings result is emitted
            // unchanged.
            if (!repository.getApiVersion().isAtLeast(CubeApiVersions.V1_1.getVersion())) {
                return Observable.just(result);
            }

            return Observable.just(result).flatMap(new WifiStatusCheckFunc1());
        }
    }

    private class WifiConnectionCheckFunc1 implements Func1<WifiStatus, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(WifiStatus wifiStatus) {
            PlottLogger.debug("SetupStep5BTUseCase", "wifiStatus: " + wifiStatus.name());
            // AUTH_FAILED ends polling with a password error. CONNECTING and UNKNOWN raise a plain
            // RuntimeException, which the retry loop treats as 'try again'. Any other status
            // counts as connected.
            switch (wifiStatus) {
                case AUTH_FAILED:
                    return Observable.error(new WifiPasswordErrorException());
                case CONNECTING:
                case UNKNOWN:
                    return Observable.error(new RuntimeException());
                default:
                    return Observable.just(Boolean.TRUE);
            }
        }
    }

    private class WifiStatusCheckFunc1 implements Func1<Boolean, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Boolean result) {
            // Reads one status per subscription and ignores the incoming result, emitting TRUE
            // once connected. E.g. CONNECTING, CONNECTING, then a connected status gives two
            // retries about one second apart, then TRUE.
            return repository.getStatus()
                    .take(1)
                    .flatMap(new WifiConnectionCheckFunc1())
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> notificationHandler) {
                            return notificationHandler
                                    .doOnNext(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Throwing here errors the retry handler itself, which
                                            // stops retrying and passes the password error
                                            // downstream; every other error resubscribes after one
                                            // second.
                                            if (throwable instanceof WifiPasswordErrorException) {
                                                throw (WifiPasswordErrorException) throwable;
                                            }
                                        }
                                    })
                                    .delay(1, TimeUnit.SECONDS);
                        }
                    })
                    .timeout(120, TimeUnit.SECONDS)
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                        @Override
                        public Observable<? extends Boolean> call(Throwable throwable) {
                            // The timeout wraps the whole retried chain, so 120 seconds covers all
                            // retries together; its TimeoutException becomes
                            // WifiConnectingException, and other errors pass through as they are.
                            if (throwable instanceof TimeoutException) {
                                return Observable.error(new WifiConnectingException());
                            }
                            return Observable.error(throwable);
                        }
                    });
        }
    }
}
