package com.alnorel.android.screens.petservices.deviceselector.di;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorViewModel;
import com.alnorel.android.screens.petservices.deviceselector.GetCareSuitableDevicesUseCase;

/**
 * Builds a DeviceSelectorViewModel through DeviceChooserModule.instance from a use case provider.
 */
public final class DeviceChooserModule_ProvideDeviceSelectorViewModelFactory implements Factory<DeviceSelectorViewModel> {
  private final ViewModelProviderHolder<GetCareSuitableDevicesUseCase> provider;

  public DeviceChooserModule_ProvideDeviceSelectorViewModelFactory(
      ViewModelProviderHolder<GetCareSuitableDevicesUseCase> provider) {
    this.provider = provider;
  }

  public static DeviceChooserModule_ProvideDeviceSelectorViewModelFactory create(
      ViewModelProviderHolder<GetCareSuitableDevicesUseCase> provider) {
    return new DeviceChooserModule_ProvideDeviceSelectorViewModelFactory(provider);
  }

  /**
   * Static entry for callers that already hold a use case. The module's result passes through
   * checkNotNullFromProvides.
   */
  public static DeviceSelectorViewModel provideDeviceSelectorViewModel(
      GetCareSuitableDevicesUseCase getCareSuitableDevicesUseCase) {
    return Preconditions.checkNotNullFromProvides(DeviceChooserModule.instance.provideDeviceSelectorViewModel(getCareSuitableDevicesUseCase));
  }

  @Override
  public DeviceSelectorViewModel get() {
    return provideDeviceSelectorViewModel(provider.get());
  }
}
