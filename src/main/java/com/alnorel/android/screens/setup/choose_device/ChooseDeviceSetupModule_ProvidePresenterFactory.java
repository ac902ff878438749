/*
 * Supplies the choose-device presenter for dependency injection. create stores the module and two
 * providers. Each get call pulls a LoadDevicesUseCase and an ErrorHandler from those providers and
 * hands them to the static ChooseDeviceSetupModule.providePresenter.
 */
package com.alnorel.android.screens.setup.choose_device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class ChooseDeviceSetupModule_ProvidePresenterFactory implements Factory<ChooseDeviceSetupContract.Presenter> {

    private static final boolean $assertionsOff;
    private final ChooseDeviceSetupModule module;
    private final Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    static {
        // Set once to true, so every AssertionError branch in the constructor is skipped and null
        // arguments are stored without a check.
        $assertionsOff = true;
    }

    private ChooseDeviceSetupModule_ProvidePresenterFactory(ChooseDeviceSetupModule module, Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && loadDevicesUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.loadDevicesUseCaseProvider = loadDevicesUseCaseProvider;
        if (!$assertionsOff && errorHandlerProvider == null) {
            throw new AssertionError();
        }
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static Factory<ChooseDeviceSetupContract.Presenter> create(ChooseDeviceSetupModule module, Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new ChooseDeviceSetupModule_ProvidePresenterFactory(module, loadDevicesUseCaseProvider, errorHandlerProvider);
    }

    @Override
    public final ChooseDeviceSetupContract.Presenter get() {
        // Each call asks both providers again and calls providePresenter again, so this factory
        // builds a new presenter each time. Any caching comes from the caller, as
        // DaggerChooseDeviceSetupComponent does by wrapping it in DoubleCheck. A null result
        // throws with the given message.
        return Preconditions.checkNotNull(ChooseDeviceSetupModule.providePresenter(this.loadDevicesUseCaseProvider.get(), this.errorHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
