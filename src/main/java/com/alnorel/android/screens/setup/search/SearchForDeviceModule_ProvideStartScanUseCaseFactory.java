/*
 * Dagger factory that builds a StartScanUseCase for the search module. Each get() asks the adapter
 * provider for an adapter only to reject null, then builds the use case from the module's own
 * bluetoothAdapter field rather than from that provider result.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchForDeviceModule_ProvideStartScanUseCaseFactory implements Factory<StartScanUseCase> {
    private final SearchForDeviceModule module;
    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private SearchForDeviceModule_ProvideStartScanUseCaseFactory(SearchForDeviceModule searchForDeviceModule, Provider<BluetoothAdapter> provider) {
        // These !true guards always evaluate to false, so null arguments are stored without error.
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

    public final StartScanUseCase get() {
        SearchForDeviceModule searchForDeviceModule = this.module;
        // A null from the provider throws here, before any use case is built.
        if (this.bluetoothAdapterProvider.get() == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }
        // The adapter passed is the module field, so a null field makes the StartScanUseCase
        // constructor throw IllegalArgumentException.
        return Preconditions.checkNotNull(new StartScanUseCase(searchForDeviceModule.bluetoothAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StartScanUseCase> create(SearchForDeviceModule searchForDeviceModule, Provider<BluetoothAdapter> provider) {
        return new SearchForDeviceModule_ProvideStartScanUseCaseFactory(searchForDeviceModule, provider);
    }
}
