/*
 * Dagger factory for the splash presenter. get resolves six use-case providers (token check,
 * statistics, data sync, terms check, terms acceptance and log-out) and passes them to the
 * module's providePresenter. The component wraps this factory in DoubleCheck, so its result is
 * reused for the life of the component.
 */
package com.alnorel.android.ui.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.login.domain.CheckTermsAcceptedUseCase;
import com.alnorel.android.screens.login.domain.SetTermsAcceptedUseCase;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.ui.splash.SplashScreenContract;

public final class SplashScreenModule_ProvideSplashPresenterFactory implements Factory<SplashScreenContract.Presenter> {
    /**
     * Each field is a Provider rather than a value, so nothing is built until get runs.
     */
    private final Provider<CheckUserTokenUseCase> checkUserTokenUseCase;

    private final Provider<SendStatisticUseCase> sendStatisticUseCase;

    private final Provider<SyncDataUseCase> syncDataUseCase;

    private final Provider<CheckTermsAcceptedUseCase> checkTermsAcceptedUseCase;

    private final Provider<SetTermsAcceptedUseCase> setTermsAcceptedUseCase;

    /**
     * In the component this yields the cached log-out use case, whose superapp manager input stays
     * lazy.
     */
    private final Provider<AppLogOutUseCase> appLogOutUseCase;

    public SplashScreenModule_ProvideSplashPresenterFactory(
            Provider<CheckUserTokenUseCase> checkUserTokenUseCase,
            Provider<SendStatisticUseCase> sendStatisticUseCase,
            Provider<SyncDataUseCase> syncDataUseCase,
            Provider<CheckTermsAcceptedUseCase> checkTermsAcceptedUseCase,
            Provider<SetTermsAcceptedUseCase> setTermsAcceptedUseCase,
            Provider<AppLogOutUseCase> appLogOutUseCase) {
        this.checkUserTokenUseCase = checkUserTokenUseCase;
        this.sendStatisticUseCase = sendStatisticUseCase;
        this.syncDataUseCase = syncDataUseCase;
        this.checkTermsAcceptedUseCase = checkTermsAcceptedUseCase;
        this.setTermsAcceptedUseCase = setTermsAcceptedUseCase;
        this.appLogOutUseCase = appLogOutUseCase;
    }

    @Override
    public SplashScreenContract.Presenter get() {
        // Arguments are resolved left to right, so the token check is built first and log-out
        // last; an exception from any of them stops the call before providePresenter runs.
        return provideSplashPresenter(checkUserTokenUseCase.get(), sendStatisticUseCase.get(), syncDataUseCase.get(), checkTermsAcceptedUseCase.get(), setTermsAcceptedUseCase.get(), appLogOutUseCase.get());
    }

    /**
     * Called from the component's initialize; the arguments are stored without being resolved.
     */
    public static SplashScreenModule_ProvideSplashPresenterFactory create(
            Provider<CheckUserTokenUseCase> checkUserTokenUseCase,
            Provider<SendStatisticUseCase> sendStatisticUseCase,
            Provider<SyncDataUseCase> syncDataUseCase,
            Provider<CheckTermsAcceptedUseCase> checkTermsAcceptedUseCase,
            Provider<SetTermsAcceptedUseCase> setTermsAcceptedUseCase,
            Provider<AppLogOutUseCase> appLogOutUseCase) {
        return new SplashScreenModule_ProvideSplashPresenterFactory(checkUserTokenUseCase, sendStatisticUseCase, syncDataUseCase, checkTermsAcceptedUseCase, setTermsAcceptedUseCase, appLogOutUseCase);
    }

    /**
     * Forwards the six built use cases unchanged to the module's providePresenter and rejects a
     * null result with NullPointerException.
     */
    public static SplashScreenContract.Presenter provideSplashPresenter(
            CheckUserTokenUseCase checkUserTokenUseCase, SendStatisticUseCase sendStatisticUseCase,
            SyncDataUseCase syncDataUseCase,
            CheckTermsAcceptedUseCase checkTermsAcceptedUseCase,
            SetTermsAcceptedUseCase setTermsAcceptedUseCase, AppLogOutUseCase appLogOutUseCase) {
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.INSTANCE.providePresenter(checkUserTokenUseCase, sendStatisticUseCase, syncDataUseCase, checkTermsAcceptedUseCase, setTermsAcceptedUseCase, appLogOutUseCase));
    }
}
