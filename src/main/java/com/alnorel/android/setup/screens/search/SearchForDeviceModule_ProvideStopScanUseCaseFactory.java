/*
 * Dagger factory for the stop-scan use case, which the module's INSTANCE builds from the same kind
 * of Bluetooth adapter provider as start-scan.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchForDeviceModule_ProvideStopScanUseCaseFactory implements Factory<StopScanUseCase> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  /**
   * Stores the provider only; no adapter is looked up until get is called.
   */
  public SearchForDeviceModule_ProvideStopScanUseCaseFactory(Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  public static SearchForDeviceModule_ProvideStopScanUseCaseFactory create(
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new SearchForDeviceModule_ProvideStopScanUseCaseFactory(bluetoothAdapterProvider);
  }

  public static StopScanUseCase provideStopScanUseCase(BluetoothAdapter bluetoothAdapter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SearchForDeviceModule.INSTANCE.provideStopScanUseCase(bluetoothAdapter));
  }

  @Override
  public StopScanUseCase get() {
    // Every call fetches the adapter and asks the module for a use case; this class keeps no
    // instance.
    return provideStopScanUseCase(bluetoothAdapterProvider.get());
  }
}
