/*
 * Use case that reports whether the account manager considers the user logged in, emitting that
 * single boolean through an Observable.
 */
package com.alnorel.android.screens.splash.di;

import androidx.annotation.NonNull;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.screens.UseCase;

import java.util.concurrent.Callable;

import rx.Observable;

class CheckUserTokenUseCase extends UseCase<Boolean> {

    @NonNull
    private final AccountManager accountManager;

    public CheckUserTokenUseCase(@NonNull AccountManager accountManager) {
        if (accountManager == null) {
            throw new IllegalArgumentException("AccountManager can't be null");
        }
        this.accountManager = accountManager;
    }

    @NonNull
    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // fromCallable defers the login check until subscription, and an exception thrown by
        // isLoggedIn reaches the subscriber as an error.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return accountManager.isLoggedIn();
            }
        });
    }
}
