/*
 * Turns an upstream error into a repository call followed by that same error. Given the Throwable,
 * it logs the error's message and calls verifyWifiPassword on AlnorelRepository for the stored
 * address, with an 8000 ms timeout. It then re-emits the original error. Whether that call emits a
 * value, fails or times out, the subscriber sees the original Throwable, so the repository call is
 * only a side step on the error path.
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
 * Used to disconnect (+ write some logs) if passed smth
 */
public class DisconnectOnErrorFunc1<T> implements Func1<Throwable, Observable<T>> {
    private final AlnorelRepository repository;
    private final String logTag;
    private final String address;

    /**
     * All three arguments are checked up front, and an empty address or log tag is rejected just
     * like null.
     */
    public DisconnectOnErrorFunc1(AlnorelRepository alnorelRepository, String address, String logTag) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("alnorelRepository can't be null");
        }
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("address can't be null or empty");
        }
        if (TextUtils.isEmpty(logTag)) {
            throw new IllegalArgumentException("logTag can't be empty or null");
        }

        repository = alnorelRepository;
        this.address = address;
        this.logTag = logTag;
    }


    @Override
    public Observable<T> call(final Throwable error) {
        Logger.d(LogScopes.SETUP, "DisconnectOnErrorFunc1",
                logTag + ": try to disconnect, coz: " + (error == null ? null : error.getMessage()));
        return repository.verifyWifiPassword(address)
                .timeout(8000L, TimeUnit.MILLISECONDS)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable ignored) {
                        // A failure or timeout of the repository call is dropped in favour of the
                        // original error.
                        return Observable.error(error);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<T>>() {
                    @Override
                    public Observable<T> call(Boolean ignored) {
                        return Observable.error(error);
                    }
                });
    }
}
