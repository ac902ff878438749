/*
 * RxJava transformer that makes the wrapped observable wait on a connection check for the device
 * at address over Bluetooth. After a 500 ms wait it asks isCubeNameAvailable. If that answer is
 * false, it runs one isWifiPasswordValid check with a timeout, a disconnect on error and a retry.
 * The wrapped source is subscribed through concatMap only after the check emits. Errors from
 * either the check or the source pass through DisconnectOnErrorFunc1, which runs a disconnect and
 * then re-emits the error.
 */
package com.alnorel.android.setup.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;

import java.util.concurrent.TimeUnit;

class ConnectionBehaviorBTTransformer<T> implements ConnectionBehaviorTransformer<T> {

    private final String address;
    private final String tag;
    private final AlnorelRepository repository;

    /**
     * address and tag must be non-empty. Both go into log lines and into DisconnectOnErrorFunc1,
     * which rejects empty values as well.
     */
    ConnectionBehaviorBTTransformer(@NonNull String address,
                                    @NonNull String tag,
                                    @NonNull AlnorelRepository repository) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("Tag can't be null or empty");
        }
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }

        this.address = address;
        this.tag = tag;
        this.repository = repository;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // defer rebuilds the check for each subscription, so every resubscribe repeats the 500 ms
        // wait. concatMap subscribes the source once per value the check emits, one after another.
        // onErrorResumeNext covers the whole chain, so a failed connection attempt passes through
        // a disconnect both inside IsConnectedHandlerFunc1 and here.
        return Observable.defer(new ConnectToAlnorelFunc0())
                .concatMap(value -> observable)
                .onErrorResumeNext(new DisconnectOnErrorFunc1<T>(repository, address, tag));
    }

    /**
     * The timer emits once, so the repository is asked once per subscription, and only after the
     * 500 ms delay.
     */
    private final class ConnectToAlnorelFunc0 implements Func0<Observable<Boolean>> {

        @Override
        public Observable<Boolean> call() {
            return Observable.timer(500, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long aLong) {
                            return repository.isCubeNameAvailable(address).flatMap(new IsConnectedHandlerFunc1());
                        }
                    });
        }

        /**
         * A true answer emits true at once and skips the connection attempt entirely.
         */
        private class IsConnectedHandlerFunc1 implements Func1<Boolean, Observable<Boolean>> {
            @Override
            public Observable<Boolean> call(Boolean isConnected) {
                PlottLogger.info("ConnectToPetcubeFunc1BT", tag + ": " + address + " isConnected = " + isConnected);
                if (isConnected) {
                    return Observable.just(true);
                }
                PlottLogger.info("ConnectToPetcubeFunc1BT", tag + ": try connect to " + address);
                // The tag-specific prefix lets retry and disconnect logs from this attempt be told
                // apart from those of the outer chain.
                final String logTag = "IsConnectedHandlerFunc1." + tag;

                // Only the first reply counts, and false fails with
                // NotConnectedToAlnorelException. The attempt is limited to 5000 ms. On failure it
                // disconnects, re-emits the same error and is retried with count 1 and a 500 ms
                // delay.
                return repository.isWifiPasswordValid(address)
                        .take(1)
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean wifiSetupEnabled) {
                                if (!wifiSetupEnabled) {
                                    return Observable.error(new NotConnectedToAlnorelException());
                                }

                                return Observable.just(true);
                            }
                        })
                        .timeout(5000, TimeUnit.MILLISECONDS)
                        .onErrorResumeNext(new DisconnectOnErrorFunc1<Boolean>(repository, address, logTag))
                        .compose(new RetryWithDelayTransformer<Boolean>(logTag, 1, 500L));
            }
        }
    }
}
