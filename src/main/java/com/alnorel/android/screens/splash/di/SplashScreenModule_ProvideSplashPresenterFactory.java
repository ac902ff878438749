/*
 * Supplies the splash screen presenter. create() captures the module and seven use-case providers,
 * and get() resolves all seven and hands them to the static
 * SplashScreenModule.provideSplashPresenter, whose result must not be null. The argument order is
 * token check, statistics, data sync, navigation endpoint, terms check, terms setter, then logout,
 * which matches the order of SplashScreenPresenter's constructor. Nothing is cached, so each get()
 * resolves every provider again and calls the module method anew.
 */
package com.alnorel.android.screens.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.login.terms.CheckTermsAcceptedUseCase;
import com.alnorel.android.screens.login.terms.SetTermsAcceptedUseCase;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.screens.splash.SplashScreenContract;

import javax.inject.Provider;

public final class SplashScreenModule_ProvideSplashPresenterFactory implements Factory<SplashScreenContract.Presenter> {
    private static final boolean $assertionsDisabled;
    private final Provider<AppLogOutUseCase> appLogOutUseCaseProvider;
    private final Provider<CheckTermsAcceptedUseCase> checkTermsAcceptedUseCaseProvider;
    private final Provider<CheckUserTokenUseCase> checkUserTokenUseCaseProvider;
    private final Provider<ChooseNavigationEndpointUseCase> chooseNavigationEndpointUseCaseProvider;
    private final SplashScreenModule module;
    private final Provider<SendStatisticUseCase> sendStatisticUseCaseProvider;
    private final Provider<SetTermsAcceptedUseCase> setTermsAcceptedUseCaseProvider;
    private final Provider<SyncDataUseCase> syncDataUseCaseProvider;

    static {
        // Because this stays true, none of the eight null checks in the constructor can fail. A
        // null provider is accepted here and only shows up as a NullPointerException when get()
        // dereferences it.
        $assertionsDisabled = true;
    }

    /**
     * Stores each argument in its matching field. Control reaches the return only after all eight
     * are stored, and each unmatched else branch would throw AssertionError.
     */
    private SplashScreenModule_ProvideSplashPresenterFactory(SplashScreenModule splashScreenModule, Provider<CheckUserTokenUseCase> provider, Provider<SendStatisticUseCase> provider2, Provider<SyncDataUseCase> provider3, Provider<ChooseNavigationEndpointUseCase> provider4, Provider<CheckTermsAcceptedUseCase> provider5, Provider<SetTermsAcceptedUseCase> provider6, Provider<AppLogOutUseCase> provider7) {
        if ($assertionsDisabled || splashScreenModule != null) {
            this.module = splashScreenModule;
            if ($assertionsDisabled || provider != null) {
                this.checkUserTokenUseCaseProvider = provider;
                if ($assertionsDisabled || provider2 != null) {
                    this.sendStatisticUseCaseProvider = provider2;
                    if ($assertionsDisabled || provider3 != null) {
                        this.syncDataUseCaseProvider = provider3;
                        if ($assertionsDisabled || provider4 != null) {
                            this.chooseNavigationEndpointUseCaseProvider = provider4;
                            if ($assertionsDisabled || provider5 != null) {
                                this.checkTermsAcceptedUseCaseProvider = provider5;
                                if ($assertionsDisabled || provider6 != null) {
                                    this.setTermsAcceptedUseCaseProvider = provider6;
                                    if ($assertionsDisabled || provider7 != null) {
                                        this.appLogOutUseCaseProvider = provider7;
                                        return;
                                    }
                                    throw new AssertionError();
                                }
                                throw new AssertionError();
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final SplashScreenContract.Presenter get() {
        // Resolves all seven providers left to right before invoking the module method.
        // checkNotNull then turns a null return into a NullPointerException with the given
        // message.
        return (SplashScreenContract.Presenter) Preconditions.checkNotNull(SplashScreenModule.provideSplashPresenter(this.checkUserTokenUseCaseProvider.get(), this.sendStatisticUseCaseProvider.get(), this.syncDataUseCaseProvider.get(), this.chooseNavigationEndpointUseCaseProvider.get(), this.checkTermsAcceptedUseCaseProvider.get(), this.setTermsAcceptedUseCaseProvider.get(), this.appLogOutUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Public entry point in place of the private constructor. It passes its arguments through
     * unchanged and in the same order.
     */
    public static Factory<SplashScreenContract.Presenter> create(SplashScreenModule splashScreenModule, Provider<CheckUserTokenUseCase> provider, Provider<SendStatisticUseCase> provider2, Provider<SyncDataUseCase> provider3, Provider<ChooseNavigationEndpointUseCase> provider4, Provider<CheckTermsAcceptedUseCase> provider5, Provider<SetTermsAcceptedUseCase> provider6, Provider<AppLogOutUseCase> provider7) {
        return new SplashScreenModule_ProvideSplashPresenterFactory(splashScreenModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }
}
