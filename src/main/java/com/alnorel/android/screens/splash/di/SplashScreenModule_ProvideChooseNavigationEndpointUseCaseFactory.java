/*
 * Adapts provideChooseNavigationEndpointUseCase to Dagger's Factory interface. On each get it
 * pulls the context, account manager and cube repository from their providers and rejects a null
 * result. The component wraps it in DoubleCheck, so get runs once per component.
 */
package com.alnorel.android.screens.splash.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class SplashScreenModule_ProvideChooseNavigationEndpointUseCaseFactory implements Factory<ChooseNavigationEndpointUseCase> {
    private final SplashScreenModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<CubeRepository> cubeRepositoryProvider;

    private SplashScreenModule_ProvideChooseNavigationEndpointUseCaseFactory(
            SplashScreenModule module,
            Provider<Context> contextProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<CubeRepository> cubeRepositoryProvider) {
        // The assert checks run only with assertions enabled. The module reference is kept, but
        // get calls the static method and never reads it.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
        assert cubeRepositoryProvider != null;
        this.cubeRepositoryProvider = cubeRepositoryProvider;
    }

    @Override
    public ChooseNavigationEndpointUseCase get() {
        // The providers are read in argument order on every call. cubeRepositoryProvider is itself
        // cached, so repeated calls reuse the same repository.
        return Preconditions.checkNotNull(
                SplashScreenModule.provideChooseNavigationEndpointUseCase(contextProvider.get(), accountManagerProvider.get(), cubeRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChooseNavigationEndpointUseCase> create(
            SplashScreenModule module,
            Provider<Context> contextProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<CubeRepository> cubeRepositoryProvider) {
        return new SplashScreenModule_ProvideChooseNavigationEndpointUseCaseFactory(module, contextProvider, accountManagerProvider, cubeRepositoryProvider);
    }
}
