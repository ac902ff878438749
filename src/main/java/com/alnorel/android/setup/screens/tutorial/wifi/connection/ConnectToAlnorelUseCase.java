/*
 * Turns one connection attempt to a device's Wi-Fi network into an Observable. setAddress
 * validates and stores the SSID. Building the observable copies the SSID into a deferred function
 * and clears the field. On subscription the chain waits 500 ms and calls isCubeNameAvailable, and
 * a true result counts as connected. Otherwise the Wi-Fi password check runs under a 20 s timeout
 * and RetryWithDelayTransformer.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.common.NotConnectedToAlnorelException;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

/**
 * Emits true when the name check or the Wi-Fi password check succeeds. Any error, including
 * timeouts and NotConnectedToAlnorelException, releases the repository and ends as a single false
 * instead of an error.
 */
public class ConnectToAlnorelUseCase extends UseCase<Boolean> {

    private final AlnorelRepository repository;
    private String address;

    ConnectToAlnorelUseCase(@NonNull AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    private void checkAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null");
        }
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        checkAddress(address);
        try {
            // defer postpones the timer and repository calls until subscription. The SSID is
            // captured in the Func0, so clearing the field below leaves the pending chain intact.
            return Observable.defer(new ConnectToAlnorelFunc0(address))
                    .onErrorResumeNext(new ReleaseConnectionFunc1());
        } finally {
            address = null;
        }
    }

    /**
     * @param address ssid of alnorel wifi network
     */
    final void setAddress(@NonNull String address) {
        // Validating here makes a null or empty SSID fail at the caller. The build step checks
        // again because each build clears the field.
        checkAddress(address);
        this.address = address;
    }

    private class ConnectToAlnorelFunc0 implements Func0<Observable<Boolean>> {

        private final String address;

        private ConnectToAlnorelFunc0(String address) {
            this.address = address;
        }

        @Override
        public Observable<Boolean> call() {
            // Observable.timer emits once after 500 ms, so the flatMap below starts exactly one
            // isCubeNameAvailable call per subscription.
            return Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long aLong) {
                            return repository.isCubeNameAvailable(address)
                                    .flatMap(new IsConnectedHandlerFunc1());
                        }
                    });
        }

        private class IsConnectedHandlerFunc1 implements Func1<Boolean, Observable<Boolean>> {
            @Override
            public Observable<Boolean> call(Boolean isConnected) {
                // This unboxes the Boolean. A null emission would throw inside flatMap, which
                // RxJava routes as an error and which the use case then turns into false.
                if (isConnected) {
                    return Observable.just(Boolean.TRUE);
                }

                // take(1) means only the first password result is judged. Later emissions from the
                // repository are ignored.
                return repository.isWifiPasswordValid(address)
                        .take(1)
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean isConnected) {
                                PlottLogger.info("ConnectToAlnorelUseCase", "isConnected = " + isConnected);
                                if (isConnected) {
                                    return Observable.just(Boolean.TRUE);
                                }
                                // A false password result becomes an error rather than false so
                                // that the timeout and the retry transformer below can act on it.
                                return Observable.error(new NotConnectedToAlnorelException());
                            }
                        })
                        .timeout(20000L, TimeUnit.MILLISECONDS)
                        .compose(new RetryWithDelayTransformer<Boolean>("ConnectToAlnorelUseCase:IsConnectedHandlerFunc1",
                                1,
                                1500L));
            }
        }
    }

    private class ReleaseConnectionFunc1 implements Func1<Throwable, Observable<? extends Boolean>> {
        @Override
        public Observable<? extends Boolean> call(Throwable throwable) {
            // andThen emits the false only after release completes, so the subscriber's false
            // always follows the release.
            return repository.release()
                    .andThen(Observable.just(Boolean.FALSE));
        }
    }
}
