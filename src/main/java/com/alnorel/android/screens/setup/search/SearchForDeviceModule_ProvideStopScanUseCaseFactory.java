/*
 * Dagger factory that builds a StopScanUseCase. get() fetches an adapter from the provider only to
 * reject null, then constructs the use case from the module's own bluetoothAdapter field, wrapping
 * the result in a non-null check.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchForDeviceModule_ProvideStopScanUseCaseFactory implements Factory<StopScanUseCase> {
    private final SearchForDeviceModule module;
    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private SearchForDeviceModule_ProvideStopScanUseCaseFactory(SearchForDeviceModule searchForDeviceModule, Provider<BluetoothAdapter> provider) {
        // Because each condition begins with !true, neither guard can throw; null arguments are
        // kept as they are.
        if (!true && searchForDeviceModule == null) {
            throw new AssertionError();
        } else {
            this.module = searchForDeviceModule;
            if (!true && provider == null) {
                throw new AssertionError();
            } else {
                this.bluetoothAdapterProvider = provider;
            }
        }
    }

    public final StopScanUseCase get() {
        SearchForDeviceModule searchForDeviceModule = this.module;
        // The provider is consulted on every get() call, but its value goes no further than this
        // check.
        if (this.bluetoothAdapterProvider.get() == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }
        // A null module field reaches the StopScanUseCase constructor, which throws
        // IllegalArgumentException for it.
        return Preconditions.checkNotNull(new StopScanUseCase(searchForDeviceModule.bluetoothAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StopScanUseCase> create(SearchForDeviceModule searchForDeviceModule, Provider<BluetoothAdapter> provider) {
        return new SearchForDeviceModule_ProvideStopScanUseCaseFactory(searchForDeviceModule, provider);
    }
}
