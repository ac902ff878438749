/*
 * Turns a Context from its provider into a BluetoothAdapter through the module's
 * provideBluetoothAdapter on each get(). The static provideBluetoothAdapter can also be called
 * directly with a context.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the Bluetooth adapter from the context provider; the component keeps one per activity.
 */
public final class SearchForDeviceModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final Provider<Context> contextProvider;

  public SearchForDeviceModule_ProvideBluetoothAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SearchForDeviceModule_ProvideBluetoothAdapterFactory create(
      Provider<Context> contextProvider) {
    return new SearchForDeviceModule_ProvideBluetoothAdapterFactory(contextProvider);
  }

  public static BluetoothAdapter provideBluetoothAdapter(Context context) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // handing null to an injection site.
    return Preconditions.checkNotNullFromProvides(SearchForDeviceModule.INSTANCE.provideBluetoothAdapter(context));
  }

  @Override
  public BluetoothAdapter get() {
    // The context is fetched again on every get(), so the adapter comes from whatever context the
    // provider yields at that time.
    return provideBluetoothAdapter(contextProvider.get());
  }
}
