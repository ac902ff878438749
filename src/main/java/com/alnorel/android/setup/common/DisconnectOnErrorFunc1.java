/*
 * Error handler for onErrorResumeNext. It runs the repository's isCubeSetupPending call as a
 * disconnect step for address, then re-emits the error it was given. The call is bounded by 8000
 * ms. If it emits a value, fails or times out, the subscriber receives the original throwable
 * instead of the disconnect's own error. If it completes with no value, the stream completes
 * without an error.
 */
package com.alnorel.android.setup.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;

import java.util.concurrent.TimeUnit;

public class DisconnectOnErrorFunc1<T> implements Func1<Throwable, Observable<T>> {

    private final AlnorelRepository repository;
    private final String address;
    private final String logTag;

    /**
     * The repository must be non-null, and address and logTag must be non-empty.
     */
    public DisconnectOnErrorFunc1(@NonNull AlnorelRepository alnorelRepository,
                                  @NonNull String address,
                                  @NonNull String logTag) {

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
    public Observable<T> call(final Throwable throwable) {

        // The message is read only when throwable is non-null, so a null cause logs "null".
        PlottLogger.info("DisconnectOnErrorFunc1", logTag + ": try to disconnect, coz: " + (throwable == null ? null : throwable.getMessage()));

        // The 8000 ms bound keeps the original error from waiting on a disconnect call that never
        // answers.
        return repository.isCubeSetupPending(address)
                .timeout(8000, TimeUnit.MILLISECONDS)
                .onErrorResumeNext(new Func1<Throwable, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Throwable disconnectThrowable) {
                        //throw original exception later
                        return Observable.error(throwable);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<T>>() {
                    @Override
                    public Observable<T> call(Boolean aBoolean) {
                        //throw original exception after disconnect
                        return Observable.error(throwable);
                    }
                });
    }
}
