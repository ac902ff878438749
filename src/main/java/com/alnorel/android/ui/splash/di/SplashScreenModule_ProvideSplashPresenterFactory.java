package com.alnorel.android.ui.splash.di;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.login.domain.CheckTermsAcceptedUseCase;
import com.alnorel.android.screens.login.domain.SetTermsAcceptedUseCase;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.ui.splash.SplashScreenContract;

/**
 * Combines six use cases into the splash presenter. Every holder is resolved on each get(), so the
 * holders decide whether instances are shared.
 */
public final class SplashScreenModule_ProvideSplashPresenterFactory implements Factory<SplashScreenContract.Presenter> {
    private final ViewModelProviderHolder<CheckUserTokenUseCase> checkUserTokenUseCase;

    private final ViewModelProviderHolder<SendStatisticUseCase> sendStatisticUseCase;

    private final ViewModelProviderHolder<SyncDataUseCase> syncDataUseCase;

    private final ViewModelProviderHolder<CheckTermsAcceptedUseCase> checkTermsAcceptedUseCase;

    private final ViewModelProviderHolder<SetTermsAcceptedUseCase> setTermsAcceptedUseCase;

    private final ViewModelProviderHolder<AppLogOutUseCase> appLogOutUseCase;

    public SplashScreenModule_ProvideSplashPresenterFactory(
            ViewModelProviderHolder<CheckUserTokenUseCase> checkUserTokenUseCase,
            ViewModelProviderHolder<SendStatisticUseCase> sendStatisticUseCase,
            ViewModelProviderHolder<SyncDataUseCase> syncDataUseCase,
            ViewModelProviderHolder<CheckTermsAcceptedUseCase> checkTermsAcceptedUseCase,
            ViewModelProviderHolder<SetTermsAcceptedUseCase> setTermsAcceptedUseCase,
            ViewModelProviderHolder<AppLogOutUseCase> appLogOutUseCase) {
        this.checkUserTokenUseCase = checkUserTokenUseCase;
        this.sendStatisticUseCase = sendStatisticUseCase;
        this.syncDataUseCase = syncDataUseCase;
        this.checkTermsAcceptedUseCase = checkTermsAcceptedUseCase;
        this.setTermsAcceptedUseCase = setTermsAcceptedUseCase;
        this.appLogOutUseCase = appLogOutUseCase;
    }

    @Override
    public SplashScreenContract.Presenter get() {
        // The holders are resolved here, left to right, in the same order that
        // provideSplashPresenter and the module's providePresenter take them.
        return provideSplashPresenter(checkUserTokenUseCase.get(), sendStatisticUseCase.get(), syncDataUseCase.get(), checkTermsAcceptedUseCase.get(), setTermsAcceptedUseCase.get(), appLogOutUseCase.get());
    }

    public static SplashScreenModule_ProvideSplashPresenterFactory create(
            ViewModelProviderHolder<CheckUserTokenUseCase> checkUserTokenUseCase,
            ViewModelProviderHolder<SendStatisticUseCase> sendStatisticUseCase,
            ViewModelProviderHolder<SyncDataUseCase> syncDataUseCase,
            ViewModelProviderHolder<CheckTermsAcceptedUseCase> checkTermsAcceptedUseCase,
            ViewModelProviderHolder<SetTermsAcceptedUseCase> setTermsAcceptedUseCase,
            ViewModelProviderHolder<AppLogOutUseCase> appLogOutUseCase) {
        return new SplashScreenModule_ProvideSplashPresenterFactory(checkUserTokenUseCase, sendStatisticUseCase, syncDataUseCase, checkTermsAcceptedUseCase, setTermsAcceptedUseCase, appLogOutUseCase);
    }

    /**
     * Static entry point that forwards to the module's providePresenter; the names differ, so look
     * for providePresenter on the module side. The result passes through checkNotNullFromProvides.
     */
    public static SplashScreenContract.Presenter provideSplashPresenter(
            CheckUserTokenUseCase checkUserTokenUseCase, SendStatisticUseCase sendStatisticUseCase,
            SyncDataUseCase syncDataUseCase,
            CheckTermsAcceptedUseCase checkTermsAcceptedUseCase,
            SetTermsAcceptedUseCase setTermsAcceptedUseCase, AppLogOutUseCase appLogOutUseCase) {
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.instance.providePresenter(checkUserTokenUseCase, sendStatisticUseCase, syncDataUseCase, checkTermsAcceptedUseCase, setTermsAcceptedUseCase, appLogOutUseCase));
    }
}
