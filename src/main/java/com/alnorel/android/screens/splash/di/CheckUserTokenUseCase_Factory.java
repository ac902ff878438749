/*
 * Dagger-style factory that builds a CheckUserTokenUseCase from the provided account manager and
 * then lets the members injector fill its injected fields, so each get call yields a new, fully
 * injected instance.
 */
package com.alnorel.android.screens.splash.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.alnorel.android.account.AccountManager;

public final class CheckUserTokenUseCase_Factory implements Factory<CheckUserTokenUseCase> {
    private final MembersInjector<CheckUserTokenUseCase> useCaseProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private CheckUserTokenUseCase_Factory(
            MembersInjector<CheckUserTokenUseCase> useCaseProvider,
            Provider<AccountManager> accountManagerProvider) {
        // These checks run only with assertions enabled; otherwise a null provider surfaces later,
        // in get.
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public CheckUserTokenUseCase get() {
        // Construction must come first because injectMembers needs an existing instance; the
        // account manager provider is consulted on every call.
        var instance = new CheckUserTokenUseCase(accountManagerProvider.get());
        useCaseProvider.injectMembers(instance);
        return instance;
    }

    public static Factory<CheckUserTokenUseCase> create(
            MembersInjector<CheckUserTokenUseCase> useCaseProvider,
            Provider<AccountManager> accountManagerProvider) {
        return new CheckUserTokenUseCase_Factory(useCaseProvider, accountManagerProvider);
    }
}
