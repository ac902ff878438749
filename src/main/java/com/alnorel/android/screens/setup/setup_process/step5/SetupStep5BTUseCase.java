/*
 * Runs step 5 over Bluetooth as one Rx chain. It sends the Wi-Fi credentials, polls the device's
 * Wi-Fi status unless the protocol version code is 1, runs the bye stage, confirms setup is off,
 * then disconnects, with 500 ms pauses after the set-Wi-Fi and bye stages. Each stage receives the
 * previous stage's Boolean. Address and credentials are read from the configure() fields when the
 * chain is built, and the fields are cleared right after, so configure() must precede every build.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

import com.alnorel.android.helpers.SoftwareProtocolHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.WifiStatus;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelFunc1;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

class SetupStep5BTUseCase extends SetupStep5UseCase {

    SetupStep5BTUseCase(final AlnorelRepository repository) {
        super(AlnorelConnectionType.BT, repository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Fails with IllegalArgumentException if configure() has not been called since the
        // previous build, which nulled these fields.
        validateAddressAndSsid(address, ssid);
        try {
            // Constructor arguments are evaluated before the finally block runs, so each stage
            // keeps its own references, and clearing the fields does not affect the returned
            // chain.
            return Observable.defer(new SetWiFiNetworkFunc0(ssid, password, address))
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new ProtocolCheckFunc1())
                    .flatMap(new SendByeFunc1(address))
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new SetupOffFunc1(address))
                    .flatMap(new DisconnectFromAlnorelFunc1(
                            repository,
                            address,
                            "Step5: DisconnectFromAlnorelFunc1",
                            2,
                            500
                    ));
        } finally {
            // protocolVersion is not cleared because ProtocolCheckFunc1 reads that field only when
            // the chain runs.
            address = null;
            ssid = null;
            password = null;
        }
    }

    private class ProtocolCheckFunc1 implements Func1<Boolean, Observable<Boolean>> {

        @Override
        public Observable<Boolean> call(final Boolean isSuccess) {
            // Version code 1 passes the set-Wi-Fi result on unchanged. Any other code adds the
            // status poll, whose success emits true whatever value came in.
            switch (SoftwareProtocolHelper.parseProtocolVersion(protocolVersion).versionCode) {
                case 1:
                    return Observable.just(isSuccess);
                default:
                    return Observable.just(isSuccess)
                            .flatMap(new WifiStatusCheckFunc1());
            }
        }
    }

    /**
     * Get wifi network status
     */
    class WifiStatusCheckFunc1 implements Func1<Boolean, Observable<Boolean>> {

        @Override
        public Observable<Boolean> call(final Boolean isSuccess) {
            // Each try makes a fresh subscription to getWifiStatus2() and takes one status. The
            // 30-second timeout sits after retryWhen, so it bounds all tries together; for
            // example, a device still CONNECTING after 30 s ends with WifiConnectingException.
            return repository.getWifiStatus2()
                    .take(1)
                    .flatMap(new WifiConnectionCheckFunc1())
                    // retries each second; a wrong password ends the retries
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(final Observable<? extends Throwable> observable) {
                            return observable
                                    .doOnNext(new Action1<Throwable>() {
                                        @Override
                                        public void call(final Throwable throwable) {
                                            // Throwing inside doOnNext errors the notification
                                            // stream, which ends retryWhen with that error. Any
                                            // other error reaches delay and causes a
                                            // resubscription one second later.
                                            if (throwable instanceof WifiPasswordErrorException) {
                                                throw (WifiPasswordErrorException)throwable;
                                            }
                                        }
                                    })
                                    .delay(1, TimeUnit.SECONDS);
                        }
                    })
                    .timeout(30, TimeUnit.SECONDS)
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                        @Override
                        public Observable<? extends Boolean> call(final Throwable throwable) {
                            // Only the timeout is replaced. A password error or any other failure
                            // passes through unchanged, so SetupStep5ErrorHandler can match it.
                            if (throwable instanceof TimeoutException) {
                                return Observable.error(new WifiConnectingException());
                            }
                            return Observable.error(throwable);
                        }
                    });
        }
    }

    /**
     * Send setup off command
     */
    class SetupOffFunc1 implements Func1<Boolean, Observable<Boolean>> {

        private final String address;

        SetupOffFunc1(final String address) {
            this.address = address;
        }

        @Override
        public Observable<Boolean> call(final Boolean isSendingSuccessful) {
            final Observable.Transformer connectionTransformer = createTransformer(address, repository);
            // Passes only if the first isCubeSetupComplete() value is true. A false value fails
            // with SetupOffNotReachedException, and both that error and an 8000 ms timeout then
            // meet the connection and retry transformers.
            return repository.isCubeSetupComplete()
                    .take(1)
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean isSetupOffSuccessfully) {
                            Logger.info(LogScopes.SETUP, "SetupOffFunc1", "SetupOffFunc1: isSetupOffSuccessfully = " +
                                    isSetupOffSuccessfully);
                            return isSetupOffSuccessfully
                                    ? Observable.just(true)
                                    : Observable.<Boolean>error(new SetupOffNotReachedException());
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(connectionTransformer)
                    .compose(new RetryWithDelayTransformer("SetupOffFunc1", 3, 500));
        }
    }

    private class WifiConnectionCheckFunc1 implements Func1<WifiStatus, Observable<Boolean>> {

        @Override
        public Observable<Boolean> call(final WifiStatus wifiStatus) {
            Logger.debug(LogScopes.SETUP, "SetupStep5BTUseCase", "wifiStatus: " + wifiStatus.name());
            // CONNECTING and UNKNOWN become a plain RuntimeException so that retryWhen tries
            // again. AUTH_FAILED becomes WifiPasswordErrorException, which stops the retries.
            // Every other status counts as connected.
            switch (wifiStatus) {
                case CONNECTING:
                case UNKNOWN:
                    return Observable.error(new RuntimeException());
                case AUTH_FAILED:
                    return Observable.error(new WifiPasswordErrorException());
                default:
                    return Observable.just(true);
            }
        }

    }

}
