/*
 * Builds a WifiZoneRepository for Dagger by passing a settings service and a tracker connection
 * manager to WifiZoneFactory.createRepository. The two providers are held from create for the life
 * of the factory and are asked for their values on every get.
 */
package com.symetec;

import com.alnorel.tracker.data.api.service.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for WifiZoneFactory.createRepository: a new repository over the settings service
 * and the tracker connections on every get.
 */
public final class WifiZoneRepositoryProvider implements Factory<WifiZoneRepository> {
    private final Provider<SettingsService> settingsServiceProvider;

    private final Provider<TrackerConnectionManager> trackerConnectionManagerProvider;

    private WifiZoneRepositoryProvider(Provider<SettingsService> settingsServiceProvider,
                                       Provider<TrackerConnectionManager> trackerConnectionManagerProvider) {
        this.settingsServiceProvider = settingsServiceProvider;
        this.trackerConnectionManagerProvider = trackerConnectionManagerProvider;
    }

    /**
     * Both providers are asked at each call rather than at construction, so the scope of each
     * dependency is left to its own provider.
     */
    @Override
    public WifiZoneRepository get() {
        // checkNotNullFromProvides throws if createRepository returns null, since this binding may
        // not be null.
        return Preconditions.checkNotNullFromProvides(
                WifiZoneFactory.INSTANCE.createRepository(settingsServiceProvider.get(), trackerConnectionManagerProvider.get()));
    }

    public static WifiZoneRepositoryProvider create(Provider<SettingsService> settingsServiceProvider,
                                                    Provider<TrackerConnectionManager> trackerConnectionManagerProvider) {
        return new WifiZoneRepositoryProvider(settingsServiceProvider, trackerConnectionManagerProvider);
    }
}
