/*
 * A Dagger Factory for the screen's presenter, built by the module's providePresenter. It draws on
 * four providers: a Context, the cube settings use case, the update use case and the error
 * handler. Each get() resolves all four, passes them through provideInstance and null-checks the
 * module's result. The presenter produced here is what the members injector later assigns to the
 * activity.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

public final class AutoShootSettingsModule_ProvidePresenterFactory implements Factory<AutoShootSettingsContract.Presenter> {
    /**
     * The four providers are resolved only inside get(), and again each time it is called.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider;
    private final Provider<UpdateAutoShootSettingsUseCase> updateUseCaseProvider;
    private final Provider<AutoShootSettingsErrorHandler> errorHandlerProvider;

    public AutoShootSettingsModule_ProvidePresenterFactory(Provider<Context> contextProvider, Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider, Provider<UpdateAutoShootSettingsUseCase> updateUseCaseProvider, Provider<AutoShootSettingsErrorHandler> errorHandlerProvider) {
        this.contextProvider = contextProvider;
        this.cubeSettingsUseCaseProvider = cubeSettingsUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static counterpart of the constructor; the providers are stored as given.
     */
    public static AutoShootSettingsModule_ProvidePresenterFactory create(Provider<Context> contextProvider, Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider, Provider<UpdateAutoShootSettingsUseCase> updateUseCaseProvider, Provider<AutoShootSettingsErrorHandler> errorHandlerProvider) {
        return new AutoShootSettingsModule_ProvidePresenterFactory(contextProvider, cubeSettingsUseCaseProvider, updateUseCaseProvider, errorHandlerProvider);
    }

    /**
     * The error handler is accepted as Object and cast to AutoShootSettingsErrorHandler, so any
     * other type fails with ClassCastException. The module's result must be non-null, or
     * checkNotNullFromProvides throws.
     */
    public static AutoShootSettingsContract.Presenter provideInstance(Context context, CubeSettingsUseCase cubeSettingsUseCase, UpdateAutoShootSettingsUseCase updateAutoShootSettingsUseCase, Object autoShootSettingsErrorHandler) {
        return Preconditions.checkNotNullFromProvides(AutoShootSettingsModule.INSTANCE.providePresenter(context, cubeSettingsUseCase, updateAutoShootSettingsUseCase, (AutoShootSettingsErrorHandler) autoShootSettingsErrorHandler));
    }

    @Override
    public AutoShootSettingsContract.Presenter get() {
        return provideInstance(this.contextProvider.get(), this.cubeSettingsUseCaseProvider.get(), this.updateUseCaseProvider.get(), this.errorHandlerProvider.get());
    }
}
