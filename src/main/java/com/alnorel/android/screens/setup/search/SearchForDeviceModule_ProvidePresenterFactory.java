/*
 * Dagger factory that builds the search screen presenter from six injected dependencies. Each
 * get() resolves every provider anew and passes the results to the static
 * SearchForDeviceModule.createPresenter, then rejects a null result. The module instance is stored
 * but get() does not read it. Instances are obtained only through create(), because the
 * constructor is private.
 */
package com.alnorel.android.screens.setup.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

import javax.inject.Provider;

public final class SearchForDeviceModule_ProvidePresenterFactory implements Factory<SearchForDeviceContract.Presenter> {
    /**
     * Kept for the factory's shape; get() calls a static module method and never reads this field.
     */
    private final SearchForDeviceModule module;
    private final Provider<IdentifyDeviceUseCase> identifyDeviceUseCaseProvider;
    private final Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCaseProvider;
    private final Provider<StartScanUseCase> startScanUseCaseProvider;
    private final Provider<StopScanUseCase> stopScanUseCaseProvider;
    private final Provider<SearchForDeviceErrorHandler> searchForDeviceErrorHandlerProvider;
    private final Provider<Context> contextProvider;

    /**
     * Every guard starts with !true, which is false, so no AssertionError is thrown and each
     * argument is stored as given, null included; a null provider only fails later, when get()
     * calls it.
     */
    private SearchForDeviceModule_ProvidePresenterFactory(SearchForDeviceModule searchForDeviceModule, Provider<IdentifyDeviceUseCase> provider, Provider<DisconnectFromAlnorelUseCase> provider2, Provider<StartScanUseCase> provider3, Provider<StopScanUseCase> provider4, Provider<SearchForDeviceErrorHandler> provider5, Provider<Context> provider6) {
        if (!true && searchForDeviceModule == null) {
            throw new AssertionError();
        } else {
            this.module = searchForDeviceModule;
            if (!true && provider == null) {
                throw new AssertionError();
            } else {
                this.identifyDeviceUseCaseProvider = provider;
                if (!true && provider2 == null) {
                    throw new AssertionError();
                } else {
                    this.disconnectFromAlnorelUseCaseProvider = provider2;
                    if (!true && provider3 == null) {
                        throw new AssertionError();
                    } else {
                        this.startScanUseCaseProvider = provider3;
                        if (!true && provider4 == null) {
                            throw new AssertionError();
                        } else {
                            this.stopScanUseCaseProvider = provider4;
                            if (!true && provider5 == null) {
                                throw new AssertionError();
                            } else {
                                this.searchForDeviceErrorHandlerProvider = provider5;
                                if (!true && provider6 == null) {
                                    throw new AssertionError();
                                } else {
                                    this.contextProvider = provider6;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The six provider calls run in argument order on every invocation, so nothing is cached here.
     * If createPresenter returns null, Preconditions.checkNotNull throws a NullPointerException
     * carrying the message below.
     */
    public final SearchForDeviceContract.Presenter get() {
        return Preconditions.checkNotNull(SearchForDeviceModule.createPresenter(this.identifyDeviceUseCaseProvider.get(), this.disconnectFromAlnorelUseCaseProvider.get(), this.startScanUseCaseProvider.get(), this.stopScanUseCaseProvider.get(), this.searchForDeviceErrorHandlerProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the module and providers; it does no null checking beyond what
     * the constructor does.
     */
    public static Factory<SearchForDeviceContract.Presenter> create(SearchForDeviceModule searchForDeviceModule, Provider<IdentifyDeviceUseCase> provider, Provider<DisconnectFromAlnorelUseCase> provider2, Provider<StartScanUseCase> provider3, Provider<StopScanUseCase> provider4, Provider<SearchForDeviceErrorHandler> provider5, Provider<Context> provider6) {
        return new SearchForDeviceModule_ProvidePresenterFactory(searchForDeviceModule, provider, provider2, provider3, provider4, provider5, provider6);
    }
}
