/*
 * Supplies the BluetoothAdapter by caching it on the module instance. The first get() looks it up
 * through the system BluetoothManager, and later calls return the stored value without another
 * lookup.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory creates {@linkplain BluetoothAdapter}. Requires {@linkplain Context} for the creation.
 */
public final class SearchForDeviceModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final SearchForDeviceModule module;
  private final Provider<Context> contextProvider;

  private SearchForDeviceModule_ProvideBluetoothAdapterFactory(SearchForDeviceModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothAdapter get() {
    SearchForDeviceModule module = this.module;
    Context context = contextProvider.get();
    // A Context is required on every call, even when an adapter is already cached.
    if (context == null) {
      throw new IllegalArgumentException("Context can't be null");
    }
    // If getAdapter returns null, the field stays null and checkNotNull below throws
    // NullPointerException. The next get() then tries the lookup again.
    if (module.bluetoothAdapter == null) {
      final BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
      module.bluetoothAdapter= btManager.getAdapter();
    }
    return Preconditions.checkNotNull(module.bluetoothAdapter,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothAdapter> create(SearchForDeviceModule module, Provider<Context> contextProvider) {
    return new SearchForDeviceModule_ProvideBluetoothAdapterFactory(module, contextProvider);
  }
}
