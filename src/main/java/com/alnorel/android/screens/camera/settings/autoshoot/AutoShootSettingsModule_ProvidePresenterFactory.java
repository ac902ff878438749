package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

/**
 * Supplies the presenter the activity receives, built from context, both use cases and the error
 * handler.
 */
public final class AutoShootSettingsModule_ProvidePresenterFactory implements ag3<AutoShootSettingsContract.Presenter> {
    private final d48<Context> contextProvider;
    private final d48<CubeSettingsUseCase> cubeSettingsUseCaseProvider;
    private final d48<UpdateAutoShootSettingsUseCase> updateUseCaseProvider;
    private final d48<AutoShootSettingsErrorHandler> errorHandlerProvider;

    public AutoShootSettingsModule_ProvidePresenterFactory(d48<Context> contextProvider, d48<CubeSettingsUseCase> cubeSettingsUseCaseProvider, d48<UpdateAutoShootSettingsUseCase> updateUseCaseProvider, d48<AutoShootSettingsErrorHandler> errorHandlerProvider) {
        this.contextProvider = contextProvider;
        this.cubeSettingsUseCaseProvider = cubeSettingsUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static AutoShootSettingsModule_ProvidePresenterFactory create(d48<Context> contextProvider, d48<CubeSettingsUseCase> cubeSettingsUseCaseProvider, d48<UpdateAutoShootSettingsUseCase> updateUseCaseProvider, d48<AutoShootSettingsErrorHandler> errorHandlerProvider) {
        return new AutoShootSettingsModule_ProvidePresenterFactory(contextProvider, cubeSettingsUseCaseProvider, updateUseCaseProvider, errorHandlerProvider);
    }

    /**
     * The error handler arrives as Object and is cast; anything other than an
     * AutoShootSettingsErrorHandler fails with ClassCastException.
     */
    public static AutoShootSettingsContract.Presenter provideInstance(Context context, CubeSettingsUseCase cubeSettingsUseCase, UpdateAutoShootSettingsUseCase updateAutoShootSettingsUseCase, Object autoShootSettingsErrorHandler) {
        return gx7.e(AutoShootSettingsModule.instance.providePresenter(context, cubeSettingsUseCase, updateAutoShootSettingsUseCase, (AutoShootSettingsErrorHandler) autoShootSettingsErrorHandler));
    }

    @Override
    public AutoShootSettingsContract.Presenter get() {
        return provideInstance(this.contextProvider.get(), this.cubeSettingsUseCaseProvider.get(), this.updateUseCaseProvider.get(), this.errorHandlerProvider.get());
    }
}
