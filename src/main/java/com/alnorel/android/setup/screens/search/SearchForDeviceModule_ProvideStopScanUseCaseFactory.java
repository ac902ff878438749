package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;

import com.symetec.ProvisionFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.ProvisionChecks;

/**
 * Builds the scan stop use case from the Bluetooth adapter provider.
 */
public final class SearchForDeviceModule_ProvideStopScanUseCaseFactory implements ProvisionFactory<StopScanUseCase> {
  private final ViewModelProviderHolder<BluetoothAdapter> bluetoothAdapterProvider;

  public SearchForDeviceModule_ProvideStopScanUseCaseFactory(ViewModelProviderHolder<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  public static SearchForDeviceModule_ProvideStopScanUseCaseFactory create(
      ViewModelProviderHolder<BluetoothAdapter> bluetoothAdapterProvider) {
    return new SearchForDeviceModule_ProvideStopScanUseCaseFactory(bluetoothAdapterProvider);
  }

  /**
   * Static entry point for callers that already hold an adapter and do not need the factory.
   */
  public static StopScanUseCase provideStopScanUseCase(BluetoothAdapter bluetoothAdapter) {
    return ProvisionChecks.requireProvided(SearchForDeviceModule.INSTANCE.provideStopScanUseCase(bluetoothAdapter));
  }

  @Override
  public StopScanUseCase get() {
    // The adapter is fetched from the provider on every call before it is handed to the module.
    return provideStopScanUseCase(bluetoothAdapterProvider.get());
  }
}
