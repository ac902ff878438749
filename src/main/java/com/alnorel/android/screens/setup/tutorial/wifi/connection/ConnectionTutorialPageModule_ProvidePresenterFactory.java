/*
 * Dagger factory that assembles the presenter. It holds one provider for the context and one for
 * each of the four objects the presenter needs. On each get() it asks every provider once and
 * passes the results to the module's static providePresenter, which checks them for null and
 * returns a new ConnectionTutorialPagePresenter. The module field is stored but plays no part in
 * get().
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvidePresenterFactory
        implements Factory<ConnectionTutorialPageContract.Presenter> {

    /**
     * Fixed to true by the static block, so the constructor's null checks are skipped.
     */
    private static final boolean assertionsOff;

    private final ConnectionTutorialPageModule module;

    private final Provider<Context> contextProvider;

    /**
     * Each get() calls this provider once. With the use case factories shown, every presenter
     * therefore receives its own new use case instances.
     */
    private final Provider<ConnectToAlnorelUseCase> connectToAlnorelUseCaseProvider;

    private final Provider<CheckConnectionUseCase> checkConnectionUseCaseProvider;

    private final Provider<PollingMobileDataStatusUseCase> pollingMobileDataStatusUseCaseProvider;

    private final Provider<ConnectionTutorialPageErrorHandler> errorHandlerProvider;

    static  {
        assertionsOff = true;
    }

    /**
     * Each field is checked and then assigned in parameter order.
     */
    private ConnectionTutorialPageModule_ProvidePresenterFactory(ConnectionTutorialPageModule module,
            Provider<Context> contextProvider,
            Provider<ConnectToAlnorelUseCase> connectToAlnorelUseCaseProvider,
            Provider<CheckConnectionUseCase> checkConnectionUseCaseProvider,
            Provider<PollingMobileDataStatusUseCase> pollingMobileDataStatusUseCaseProvider,
            Provider<ConnectionTutorialPageErrorHandler> errorHandlerProvider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsOff && connectToAlnorelUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.connectToAlnorelUseCaseProvider = connectToAlnorelUseCaseProvider;
        if (!assertionsOff && checkConnectionUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.checkConnectionUseCaseProvider = checkConnectionUseCaseProvider;
        if (!assertionsOff && pollingMobileDataStatusUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.pollingMobileDataStatusUseCaseProvider = pollingMobileDataStatusUseCaseProvider;
        if (!assertionsOff && errorHandlerProvider == null) {
            throw new AssertionError();
        }
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final ConnectionTutorialPageContract.Presenter get() {
        // The providers are evaluated left to right: context, connect use case, check connection
        // use case, polling use case, then error handler. Their factories run in that order. If
        // one returns null, the module throws IllegalArgumentException naming the first null
        // dependency, and checkNotNull is never reached.
        return Preconditions.checkNotNull(
                ConnectionTutorialPageModule.providePresenter(
                        contextProvider.get(),
                        connectToAlnorelUseCaseProvider.get(),
                        checkConnectionUseCaseProvider.get(),
                        pollingMobileDataStatusUseCaseProvider.get(),
                        errorHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Static entry point that passes all six arguments unchanged to the private constructor.
     */
    public static Factory<ConnectionTutorialPageContract.Presenter> create(ConnectionTutorialPageModule module,
            Provider<Context> contextProvider,
            Provider<ConnectToAlnorelUseCase> connectToAlnorelUseCaseProvider,
            Provider<CheckConnectionUseCase> checkConnectionUseCaseProvider,
            Provider<PollingMobileDataStatusUseCase> pollingMobileDataStatusUseCaseProvider,
            Provider<ConnectionTutorialPageErrorHandler> errorHandlerProvider) {
        return new ConnectionTutorialPageModule_ProvidePresenterFactory(
                module,
                contextProvider,
                connectToAlnorelUseCaseProvider,
                checkConnectionUseCaseProvider,
                pollingMobileDataStatusUseCaseProvider,
                errorHandlerProvider);
    }
}
