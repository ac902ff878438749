/*
 * Makes each subscription first ask the repository whether the device at the stored address is
 * valid, and subscribes the wrapped source only after that check emits. On a false answer it waits
 * up to 10 seconds for the first isCubeRegistered result, and fails with
 * NotConnectedToAlnorelException when the device isn't registered. Unlike the BT variant there is
 * no start delay, retry or error handler, so every failure, including TimeoutException, goes
 * straight to the subscriber.
 */
package com.alnorel.android.screens.setup.common;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
* Makes sure the Cube is connected before continuing with the source observable
* */
class ConnectionBehaviorWifiTransformer<TInput> implements ConnectionBehaviorTransformer<TInput> {

    private final String address;
    private final AlnorelRepository repository;
    private final String logTag;

    /**
     * Applies the same checks as the BT transformer: a null or empty address or tag, or a null
     * repository, throws IllegalArgumentException.
     */
    ConnectionBehaviorWifiTransformer(String address, String tag, AlnorelRepository repository) {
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
        this.logTag = tag;
        this.repository = repository;
    }

    /**
     * defer runs the check per subscriber at subscription time. flatMap subscribes the source once
     * per value the check emits, without waiting for earlier copies to finish, and it does not
     * look at the Boolean.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<TInput> call(final Observable<TInput> observable) {
        return Observable
                .defer(new ConnectToAlnorelFunc0(address, repository))
                .flatMap(new Func1<Boolean, Observable<TInput>>() {
                    @Override
                    public Observable<TInput> call(Boolean isConnected) {
                        return observable;
                    }
                });
    }

    /**
     * Keeps its own address and repository fields, which shadow the outer ones, while logTag is
     * still read from the enclosing transformer.
     */
    final class ConnectToAlnorelFunc0 implements Func0<Observable<Boolean>> {

        private final String address;
        private final AlnorelRepository repository;

        /**
         * Validates again. Its address message mentions only null, but an empty address is
         * rejected too.
         */
        private ConnectToAlnorelFunc0(String address, AlnorelRepository repository) {
            if (TextUtils.isEmpty(address)) {
                throw new IllegalArgumentException("Address can't be null");
            }
            if (repository == null) {
                throw new IllegalArgumentException("AlnorelRepository can't be null");
            }
            this.address = address;
            this.repository = repository;
        }

        @Override
        public final Observable<Boolean> call() {
            return repository
                    .isCubeSerialValid(address)
                    .flatMap(new IsConnectedHandlerFunc1());
        }

        class IsConnectedHandlerFunc1 implements Func1<Boolean, Observable<Boolean>> {
            @Override
            public Observable<Boolean> call(Boolean isConnected) {
                Logger.d(LogScopes.SETUP, "ConnectToPetcubeFunc1Wifi", logTag + ": " + address + " isConnected = " + isConnected);
                if (isConnected) {
                    return Observable.just(true);
                }
                Logger.d(LogScopes.SETUP, "ConnectToPetcubeFunc1Wifi", logTag + ": try connect to " + address);
                // take(1) keeps only the first registration answer. The 10000 ms literal is
                // separate from CONNECTION_WAIT_TIME_MS, so changing that constant leaves this
                // path unchanged.
                return repository
                        .isCubeRegistered(address)
                        .take(1)
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean isRegistered) {
                                // Not registered becomes NotConnectedToAlnorelException, which
                                // reaches the subscriber directly.
                                if (!isRegistered) {
                                    return Observable.error(new NotConnectedToAlnorelException());
                                }
                                return Observable.just(true);
                            }
                        })
                        .timeout(10000L, TimeUnit.MILLISECONDS);
            }
        }
    }
}
