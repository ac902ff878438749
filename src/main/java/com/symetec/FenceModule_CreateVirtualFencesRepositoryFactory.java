/*
 * Builds a VirtualFenceApi on each get by passing the current SettingsService from its provider to
 * FenceModule.createVirtualFencesRepository; instances come only from create.
 */
package com.symetec;

import com.alnorel.tracker.data.api.service.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for FenceModule.createVirtualFencesRepository: a new repository over the settings
 * service on every get.
 */
public final class FenceModule_CreateVirtualFencesRepositoryFactory implements Factory<VirtualFenceApi> {
    private final Provider<SettingsService> settingsServiceProvider;

    private FenceModule_CreateVirtualFencesRepositoryFactory(Provider<SettingsService> settingsServiceProvider) {
        this.settingsServiceProvider = settingsServiceProvider;
    }

    @Override
    public VirtualFenceApi get() {
        // The service provider is read at each get, not when the factory is made, and a null
        // result throws instead of being returned.
        return Preconditions.checkNotNullFromProvides(
                FenceModule.INSTANCE.createVirtualFencesRepository(settingsServiceProvider.get()));
    }

    public static FenceModule_CreateVirtualFencesRepositoryFactory create(Provider<SettingsService> settingsServiceProvider) {
        return new FenceModule_CreateVirtualFencesRepositoryFactory(settingsServiceProvider);
    }
}
