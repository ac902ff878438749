/*
 * Transformer that makes the wrapped source wait on a Wi‑Fi connection check for the device at
 * address. For each subscription, ConnectToAlnorelFunc0 asks isCubeNameAvailable. If that is
 * false, it runs one isWifiPasswordValid check bounded by 10000 ms. Each value the check emits
 * causes the source to be subscribed through flatMap. Unlike the Bluetooth variant, there is no
 * initial delay, no retry and no disconnect.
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

class ConnectionBehaviorWifiTransformer<TInput> implements ConnectionBehaviorTransformer<TInput> {

    private final String address;
    private final String tag;
    private final AlnorelRepository repository;

    /**
     * address and tag must be non-empty, and repository must be non-null.
     */
    ConnectionBehaviorWifiTransformer(@NonNull String address,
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
    public Observable<TInput> call(final Observable<TInput> source) {
        // defer runs the check again on every subscription rather than once when the chain is
        // assembled.
        return Observable
                .defer(new ConnectToAlnorelFunc0(address, repository))
                .flatMap(new Func1<Boolean, Observable<TInput>>() {
                    @Override
                    public Observable<TInput> call(Boolean aBoolean) {
                        return source;
                    }
                });
    }

    /**
     * Keeps its own copies of address and repository, checked again here. tag is still read from
     * the outer instance.
     */
    private final class ConnectToAlnorelFunc0 implements Func0<Observable<Boolean>> {
        private final String address;
        private final AlnorelRepository repository;

        private ConnectToAlnorelFunc0(@NonNull String address,
                                      @NonNull AlnorelRepository repository) {
            if (TextUtils.isEmpty(address)) {
                throw new IllegalArgumentException("Address can't be null");
            }
            if (repository == null) {
                throw new IllegalArgumentException("AlnorelRepository can't be null");
            }

            this.address = address;
            this.repository = repository;
        }

        /**
         * No delay is applied before the query, unlike the 500 ms timer in the Bluetooth variant.
         */
        @Override
        public Observable<Boolean> call() {
            return repository.isCubeNameAvailable(address)
                    .flatMap(new IsConnectedHandlerFunc1());
        }

        /**
         * A true answer emits true at once without calling isWifiPasswordValid.
         */
        private class IsConnectedHandlerFunc1 implements Func1<Boolean, Observable<Boolean>> {
            @Override
            public Observable<Boolean> call(Boolean isConnected) {
                PlottLogger.info("ConnectToPetcubeFunc1Wifi", tag + ": " + address + " isConnected = " + isConnected);
                if (isConnected) {
                    return Observable.just(true);
                }
                PlottLogger.info("ConnectToPetcubeFunc1Wifi", tag + ": try connect to " + address);

                // Only the first reply counts, and false fails with
                // NotConnectedToAlnorelException. No reply within 10000 ms fails with a timeout
                // error. Both errors reach the subscriber unchanged.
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
                        .timeout(10000, TimeUnit.MILLISECONDS);
            }
        }
    }
}
