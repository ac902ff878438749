/*
 * Reports whether a user is logged in by asking AccountManager, as a single-value Observable
 * consumed by the splash presenter's login check.
 */
package com.alnorel.android.screens.splash.usecase;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.screens.UseCase;

import java.util.concurrent.Callable;

import rx.Observable;

public class CheckUserTokenUseCase extends UseCase<Boolean> {

    private final AccountManager accountManager;

    public CheckUserTokenUseCase(AccountManager accountManager) {
        super();
        if (accountManager == null) {
            throw new IllegalArgumentException("AccountManager can't be null");
        }
        this.accountManager = accountManager;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // fromCallable delays isLoggedIn until subscription, and an exception it throws reaches
        // the subscriber's onError.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return accountManager.isLoggedIn();
            }
        });
    }
}
