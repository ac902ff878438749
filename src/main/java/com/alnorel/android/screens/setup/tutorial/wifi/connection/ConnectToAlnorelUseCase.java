package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.common.NotConnectedToAlnorelException;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * UseCase helps to check if device connected to Alnorel
 */
/*package*/ class ConnectToAlnorelUseCase extends UseCase<Boolean> {

    final AlnorelRepository repository;
    String address;

    /*package*/ ConnectToAlnorelUseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    /**
     * The address is checked, then copied into ConnectToAlnorelFunc0 before the field is cleared.
     * A pending subscription keeps its own address, but the next build needs a new one.
     */
    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        checkAddress(address);
        try {
            // Because of defer, nothing runs until subscription: the 500 ms timer and the
            // repository calls start only then, and start again on each subscription.
            return Observable.defer(new ConnectToAlnorelFunc0(address))
                    .onErrorResumeNext(new ReleaseConnectionFunc1());
        } finally {
            address = null;
        }
    }

    /**
     * Null and empty strings both throw IllegalArgumentException here, before any observable is
     * built.
     */
    static void checkAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null");
        }
    }

    /**
     * Holds its own final copy of the address, so clearing the outer field after build does not
     * affect it.
     */
    private class ConnectToAlnorelFunc0
            implements Func0<Observable<Boolean>> {
        final String address;

        private ConnectToAlnorelFunc0(String address) {
            this.address = address;
        }

        @Override
        public Observable<Boolean> call() {
            // check the connection after 500 ms
            return Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long aLong) {
                            // A valid serial counts as connected straight away; any other result
                            // falls through to the registration check.
                            return repository.isCubeSerialValid(address)
                                    .flatMap(new IsConnectedHandlerFunc1());
                        }
                    });
        }

        /**
         * Maps the serial check result to either true or a guarded registration query that can
         * emit NotConnectedToAlnorelException.
         */
        private class IsConnectedHandlerFunc1
                implements Func1<Boolean, Observable<Boolean>> {
            @Override
            public Observable<Boolean> call(Boolean isCubeSerialValid) {
                // A true serial result returns at once, without the timeout or retry that guard
                // the registration branch.
                if (isCubeSerialValid) {
                    return Observable.just(true);
                } else {
                    // not yet connected: ask whether the cube is registered, with a 20000 ms limit and one retry after 1500 ms
                    return repository.isCubeRegistered(address)
                            .take(1)
                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean isConnected) {
                                    Logger.d(LogScopes.SETUP, "ConnectToAlnorelUseCase", "isConnected = " + isConnected);
                                    // An unregistered cube becomes NotConnectedToAlnorelException,
                                    // which the error handler maps to a null message.
                                    if (!isConnected) {
                                        return Observable.error(new NotConnectedToAlnorelException());
                                    } else {
                                        return Observable.just(true);
                                    }
                                }
                            })
                            .timeout(20000L, TimeUnit.MILLISECONDS)
                            .compose(new RetryWithDelayTransformer(
                                    "ConnectToAlnorelUseCase:IsConnectedHandlerFunc1",
                                    1, 1500L
                            ));
                }
            }
        }
    }

    /**
     * Whatever value it gets, it asks the repository to reboot the cube, drops the reboot response
     * and emits false.
     */
    private class ReleaseConnectionFunc1
            implements Func1<Throwable, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Throwable o) {
            return repository.rebootCube()
                    .map(new Func1<Object, Boolean>() {
                        @Override
                        public Boolean call(Object response) {
                            return false;
                        }
                    });
        }
    }
}
