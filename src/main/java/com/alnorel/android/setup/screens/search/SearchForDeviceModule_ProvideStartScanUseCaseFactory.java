/*
 * Dagger factory for the start-scan use case, which the module's INSTANCE builds from the
 * Bluetooth adapter provider.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchForDeviceModule_ProvideStartScanUseCaseFactory implements Factory<StartScanUseCase> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  /**
   * Holds only the provider; the adapter is fetched when get runs, not at construction.
   */
  public SearchForDeviceModule_ProvideStartScanUseCaseFactory(Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  public static SearchForDeviceModule_ProvideStartScanUseCaseFactory create(
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new SearchForDeviceModule_ProvideStartScanUseCaseFactory(bluetoothAdapterProvider);
  }

  public static StartScanUseCase provideStartScanUseCase(BluetoothAdapter bluetoothAdapter) {
    // A null result from the module throws NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(SearchForDeviceModule.INSTANCE.provideStartScanUseCase(bluetoothAdapter));
  }

  @Override
  public StartScanUseCase get() {
    // Each call resolves the adapter again and builds through the module; nothing is cached.
    return provideStartScanUseCase(bluetoothAdapterProvider.get());
  }
}
