/*
 * Delays each subscription by 500 ms, then asks the repository whether the device at the stored
 * address is valid, and subscribes the wrapped source only after that check emits. If the check
 * reports false, it waits for the first isCubeRegistered answer and turns an unregistered result,
 * or a wait past CONNECTION_WAIT_TIME_MS, into an error. That error goes to
 * DisconnectOnErrorFunc1, and RetryWithDelayTransformer is composed with 1 and RETRY_DELAY. Errors
 * from the check or the source then reach a second DisconnectOnErrorFunc1 built from the same
 * repository, tag and address.
 */
package com.alnorel.android.screens.setup.common;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

class ConnectionBehaviorBTTransformer<T> implements ConnectionBehaviorTransformer<T> {

    private final String address;
    private final AlnorelRepository repository;
    private final String logTag;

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
        this.logTag = tag;
        this.repository = repository;
    }

    /**
     * defer rebuilds the check for each subscriber, so every subscription pays the 500 ms delay.
     * concatMap subscribes the source once per value the check emits, in order, and ignores the
     * value itself. onErrorResumeNext sits last, so it also catches errors raised by the source.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<T> call(final Observable<T> observable) {
        // Connect to the Cube first, then continue with the source observable
        return Observable
                .defer(new ConnectToAlnorelFunc0())
                .concatMap(new Func1<Boolean, Observable<T>>() {
                    @Override
                    public Observable<T> call(Boolean isConnected) {
                        return observable;
                    }
                })
                .onErrorResumeNext(new DisconnectOnErrorFunc1<T>(repository, logTag, address));
    }

    final class ConnectToAlnorelFunc0 implements Func0<Observable<Boolean>> {

        @Override
        public final Observable<Boolean> call() {
            // timer emits a single 0L after 500 ms, on RxJava's computation scheduler by default,
            // and flatMap starts the validity query from that tick.
            return Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        return repository
                                .isCubeSerialValid(address)
                                .flatMap(new IsConnectedHandlerFunc1());
                    }
                });
        }

        class IsConnectedHandlerFunc1 implements Func1<Boolean, Observable<Boolean>> {
            @Override
            public Observable<Boolean> call(Boolean isConnected) {
                Logger.d(LogScopes.SETUP, "ConnectToPetcubeFunc1BT", logTag + ": " + address + " isConnected = " + isConnected);
                if (isConnected) {
                    return Observable.just(true);
                }
                Logger.d(LogScopes.SETUP, "ConnectToPetcubeFunc1BT", logTag + ": try connect to " + address);
                // take(1) ends the wait after the first registration answer. timeout comes before
                // onErrorResumeNext, so both a 5000 ms silence and the unregistered error reach
                // the inner DisconnectOnErrorFunc1, and the retry transformer wraps all of it.
                return repository
                        .isCubeRegistered(address)
                        .take(1)
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean isRegistered) {
                                // An unregistered Cube becomes NotConnectedToAlnorelException
                                // rather than false, so the error path handles it.
                                if (!isRegistered) {
                                    return Observable.error(new NotConnectedToAlnorelException());
                                }
                                return Observable.just(true);
                            }
                        })
                        .timeout(CONNECTION_WAIT_TIME_MS, TimeUnit.MILLISECONDS)
                        .onErrorResumeNext(new DisconnectOnErrorFunc1<Boolean>(repository, "IsConnectedHandlerFunc1. " + logTag, address))
                        .compose(new RetryWithDelayTransformer<Boolean>("IsConnectedHandlerFunc1." + logTag, 1, RETRY_DELAY));
            }
        }
    }
}
