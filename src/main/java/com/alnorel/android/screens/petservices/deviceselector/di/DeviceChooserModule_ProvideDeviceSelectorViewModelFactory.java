/*
 * Resolves the use case from its provider only when a DeviceSelectorViewModel is requested, then
 * builds the view model through the module.
 */
package com.alnorel.android.screens.petservices.deviceselector.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorViewModel;
import com.alnorel.android.screens.petservices.deviceselector.GetCareSuitableDevicesUseCase;

/**
 * Builds a DeviceSelectorViewModel through DeviceChooserModule.INSTANCE from a use case provider.
 */
public final class DeviceChooserModule_ProvideDeviceSelectorViewModelFactory implements Factory<DeviceSelectorViewModel> {
  private final Provider<GetCareSuitableDevicesUseCase> provider;

  public DeviceChooserModule_ProvideDeviceSelectorViewModelFactory(
      Provider<GetCareSuitableDevicesUseCase> provider) {
    this.provider = provider;
  }

  public static DeviceChooserModule_ProvideDeviceSelectorViewModelFactory create(
      Provider<GetCareSuitableDevicesUseCase> provider) {
    return new DeviceChooserModule_ProvideDeviceSelectorViewModelFactory(provider);
  }

  /**
   * Callable directly with a ready use case. A null view model from the module throws
   * NullPointerException here.
   */
  public static DeviceSelectorViewModel provideDeviceSelectorViewModel(
      GetCareSuitableDevicesUseCase getCareSuitableDevicesUseCase) {
    return Preconditions.checkNotNullFromProvides(DeviceChooserModule.INSTANCE.provideDeviceSelectorViewModel(getCareSuitableDevicesUseCase));
  }

  @Override
  public DeviceSelectorViewModel get() {
    // Every call reads the use case provider, and that provider is uncached in the component, so
    // each call here would also build a new use case.
    return provideDeviceSelectorViewModel(provider.get());
  }
}
