/*
 * Builds, for each item, an Rx chain that logs the attempt, calls verifyWifiPassword on the
 * repository for the address, takes its first result and treats false as a failure. Each attempt
 * is bounded by a 5.5 second timeout and retried through RetryWithDelayTransformer with the
 * configured count and delay. Any error left after the retries is turned into false. That result
 * is then dropped and the original input is emitted instead of an error.
 */
package com.alnorel.android.screens.setup.common;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx function that disconnects from the Alnorel at address and then emits its own input, so it can
 * sit in a chain without changing the item.
 */
public class DisconnectFromAlnorelFunc1<T> implements Func1 {

    private final AlnorelRepository repository;
    private final String address;
    private final String logTag;
    private final int retryCount;
    private final long delayMillis;

    /**
     * Every argument is checked up front so a bad configuration fails at construction rather than
     * mid-stream: retryCount must be at least 1, and delayMillis may be 0.
     */
    public DisconnectFromAlnorelFunc1(
            AlnorelRepository repository,
            String address,
            String logTag,
            int retryCount,
            long delayMillis
    ) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
        if (TextUtils.isEmpty(logTag)) {
            throw new IllegalArgumentException("Log tag can't be null or empty");
        }
        if (retryCount <= 0) {
            throw new IllegalArgumentException("Retry count can't be less than 1");
        }
        if (delayMillis < 0) {
            throw new IllegalArgumentException("Delay can't be less than 0");
        }
        this.repository = repository;
        this.address = address;
        this.logTag = logTag;
        this.retryCount = retryCount;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object call(final Object o) {
        Logger.log(LogScopes.PECUBE_CONNECTION, DisconnectFromAlnorelFunc1.class.getSimpleName(),
                logTag + ". disconnectFromAlnorel: " + address);
        // take(1) limits each attempt to the first emitted value, so the flatMap yields at most
        // one true or one error per subscription.
        return repository.verifyWifiPassword(address)
                .take(1)
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        // A false result from the repository becomes a
                        // DisconnectedFromAlnorelFailedException error; true passes through
                        // unchanged.
                        if (!(boolean) o) {
                            return Observable.error(new DisconnectedFromAlnorelFailedException());
                        }
                        return Observable.just(true);
                    }
                })
                .timeout(5500, TimeUnit.MILLISECONDS)
                .compose(new RetryWithDelayTransformer("DisconnectFromAlnorelFunc1:" + logTag,
                        retryCount, delayMillis))
                .onErrorResumeNext(new Func1() {
                    @Override
                    public Object call(Object o) {
                        // Every error, including a timeout or the failure exception once the
                        // retries run out, becomes a single false.
                        return Observable.just(false);
                    }
                })
                // Whatever the disconnect outcome, pass the original input downstream.
                .map(new Func1() {
                    @Override
                    public Object call(Object result) {
                        return o;
                    }
                });
    }
}
