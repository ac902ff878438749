package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;

import com.symetec.ProvisionFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.ProvisionChecks;

/**
 * Builds the scan start use case from the Bluetooth adapter provider.
 */
public final class SearchForDeviceModule_ProvideStartScanUseCaseFactory implements ProvisionFactory<StartScanUseCase> {
  private final ViewModelProviderHolder<BluetoothAdapter> bluetoothAdapterProvider;

  public SearchForDeviceModule_ProvideStartScanUseCaseFactory(ViewModelProviderHolder<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  public static SearchForDeviceModule_ProvideStartScanUseCaseFactory create(
      ViewModelProviderHolder<BluetoothAdapter> bluetoothAdapterProvider) {
    return new SearchForDeviceModule_ProvideStartScanUseCaseFactory(bluetoothAdapterProvider);
  }

  /**
   * Static entry point for callers that already hold an adapter and do not need the factory.
   */
  public static StartScanUseCase provideStartScanUseCase(BluetoothAdapter bluetoothAdapter) {
    return ProvisionChecks.requireProvided(SearchForDeviceModule.INSTANCE.provideStartScanUseCase(bluetoothAdapter));
  }

  @Override
  public StartScanUseCase get() {
    // The adapter is fetched from the provider on every call before it is handed to the module.
    return provideStartScanUseCase(bluetoothAdapterProvider.get());
  }
}
