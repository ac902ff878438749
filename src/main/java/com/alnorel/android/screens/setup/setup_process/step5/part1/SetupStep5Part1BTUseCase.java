/*
 * Bluetooth variant of step 5 part 1. It sends the Wi-Fi settings through the shared
 * SetWiFiNetworkFunc0 and waits half a second. Unless the parsed protocol version is VER1_0, it
 * then polls the device's Wi-Fi status until a usable state is reported. Polling retries once a
 * second on UNKNOWN or CONNECTING, stops at once on AUTH_FAILED, and gives up after 30 seconds
 * with a WifiConnectingException. The protocol version is read when the first value arrives, not
 * when the chain is built.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part1;

import com.alnorel.android.helpers.SoftwareProtocolHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.WifiStatus;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SetupStep5Part1BTUseCase extends SetupStep5Part1UseCase {

    /**
     * Used as a delay, not a timeout: the set-Wi-Fi result is held for 500 ms before the status
     * check starts.
     */
    private static final long SET_WIFI_NETWORK_TIMEOUT = 500;

    public SetupStep5Part1BTUseCase(AlnorelRepository repository) {
        super(AlnorelConnectionType.BT, repository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // These fail if setTarget was not called since the last build, because the finally block
        // below clears both fields.
        if (address == null) {
            throw new IllegalArgumentException("mAddress shouldn't be null");
        }
        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWifiInfo shouldn't be null");
        }

        try {
            // The address and Wi-Fi input go into SetWiFiNetworkFunc0 before the finally block
            // clears the fields, so the deferred call still has them when subscribed.
            String address = this.address;
            return Observable.defer(new SetWiFiNetworkFunc0(wifiInfo, address))
                    .delay(SET_WIFI_NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
                    .flatMap(new WifiStatusChechFunc1());
        } finally {
            this.address = null;
            this.wifiInfo = null;
        }
    }

    private class WifiStatusChechFunc1 implements Func1<Boolean, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Boolean isConnectingStarted) {
            // VER1_0 passes the set-Wi-Fi result straight through; any other parsed version moves
            // on to the status poll, which ignores that result.
            switch (SoftwareProtocolHelper.parseProtocolVersion(protocolVersion)) {
                case VER1_0:
                    return Observable.just(isConnectingStarted);
                default:
                    return Observable.just(isConnectingStarted)
                            .flatMap(new WifiStatusCheckFunc1());
            }
        }
    }

    class WifiStatusCheckFunc1 implements Func1<Object, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Object o) {
            // Each attempt reads one status and maps it through WifiConnectionCheckFunc1, and
            // retryWhen resubscribes after a 1-second delay. For example, two CONNECTING reads
            // followed by a status other than AUTH_FAILED, UNKNOWN or CONNECTING give true after
            // about two seconds plus read time.
            return repository.getWifiStatus2()
                    .take(1).flatMap(new WifiConnectionCheckFunc1())
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> objectObservable) {
                            // a wrong password stops the retries, other errors are retried after a second
                            return objectObservable
                                    .doOnNext(new Action1<Object>() {
                                        @Override
                                        public void call(Object o) {
                                            Throwable e = (Throwable) o;
                                            if (e instanceof WifiPasswordErrorException) {
                                                // Throwing inside doOnNext ends the notification
                                                // stream with this error, and retryWhen passes it
                                                // downstream instead of retrying.
                                                throw (WifiPasswordErrorException) e;
                                            }
                                        }
                                    })
                                    .delay(1, TimeUnit.SECONDS);
                        }
                    })
                    .timeout(30L, TimeUnit.SECONDS)
                    .onErrorResumeNext(new Func1<Throwable, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Throwable throwable) {
                            // The 30-second timeout sits after retryWhen, so it covers all
                            // attempts together; hitting it becomes WifiConnectingException, other
                            // errors pass unchanged.
                            if (throwable instanceof TimeoutException) {
                                return Observable.error(new WifiConnectingException());
                            }
                            return Observable.error(throwable);
                        }
                    });
        }
    }

    private class WifiConnectionCheckFunc1 implements Func1<WifiStatus, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(WifiStatus wifiStatus) {
            Logger.info(LogScopes.SETUP, "SetupStep5BTUseCase", "wifiStatus: " + wifiStatus.name());
            // Statuses other than AUTH_FAILED, UNKNOWN and CONNECTING count as success; the plain
            // RuntimeException is what makes retryWhen poll again.
            switch (wifiStatus) {
                case AUTH_FAILED:
                    return Observable.error(new WifiPasswordErrorException());
                case UNKNOWN:
                case CONNECTING:
                    return Observable.error(new RuntimeException());
                default:
                    return Observable.just(true);
            }
        }
    }

}
