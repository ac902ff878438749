/*
 * Exposes the concrete LoginPresenter under the LoginContract.Presenter interface. get() takes a
 * presenter from its one Provider, passes it through LoginModule.provideLoginViewPresenter and
 * rejects a null result. Whether the view shares a presenter with other LoginPresenter users
 * depends on how that Provider is scoped.
 */
package com.alnorel.android.screens.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModule_ProvideLoginViewPresenterFactory implements Factory<LoginContract.Presenter> {
    private final Provider<LoginPresenter> presenter;

    public LoginModule_ProvideLoginViewPresenterFactory(Provider<LoginPresenter> presenterProvider) {
        this.presenter = presenterProvider;
    }

    public static LoginModule_ProvideLoginViewPresenterFactory createFactory(
            Provider<LoginPresenter> presenterProvider) {
        return new LoginModule_ProvideLoginViewPresenterFactory(presenterProvider);
    }

    /**
     * The module may return the same object it was given, now typed as the contract interface.
     */
    public static LoginContract.Presenter provideLoginViewPresenter(LoginPresenter presenter) {
        return Preconditions.checkNotNull(LoginModule.INSTANCE.provideLoginViewPresenter(presenter));
    }

    @Override
    public LoginContract.Presenter get() {
        return provideLoginViewPresenter(presenter.get());
    }
}
