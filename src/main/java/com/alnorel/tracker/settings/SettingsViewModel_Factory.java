/*
 * Keeps four providers and reads each of them again on every get, so the new view model receives
 * whatever those providers return at call time.
 */
package com.alnorel.tracker.settings;

import android.content.Context;

import com.symetec.ContextExtensionsKt;
import com.symetec.SettingsRepository;
import com.symetec.TrackerConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SettingsViewModel on every get. The tracker device controller
 * is the one the application holds, reached through the context.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
    /**
     * The context never reaches the view model; get only converts it with trackerAlnorelDevice.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SettingsScreenConfig> configProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;
    private final Provider<TrackerConnectionManager> connectionManagerProvider;

    private SettingsViewModel_Factory(Provider<Context> contextProvider,
                                      Provider<SettingsScreenConfig> configProvider,
                                      Provider<SettingsRepository> settingsRepositoryProvider,
                                      Provider<TrackerConnectionManager> connectionManagerProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    /**
     * Each call produces a distinct view model and calls get on all four providers again; any
     * caching depends on the providers passed to create.
     */
    @Override
    public SettingsViewModel get() {
        // The argument order is config, repository, device, connection manager, which differs from
        // the order of the fields and of create's parameters, where context comes first.
        return new SettingsViewModel(
                configProvider.get(),
                settingsRepositoryProvider.get(),
                ContextExtensionsKt.trackerAlnorelDevice(contextProvider.get()),
                connectionManagerProvider.get());
    }

    /**
     * Static entry point, since the constructor is private.
     */
    public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
                                                   Provider<SettingsScreenConfig> configProvider,
                                                   Provider<SettingsRepository> settingsRepositoryProvider,
                                                   Provider<TrackerConnectionManager> connectionManagerProvider) {
        // Stores the providers without calling them; nothing is obtained until get runs.
        return new SettingsViewModel_Factory(contextProvider, configProvider, settingsRepositoryProvider, connectionManagerProvider);
    }
}
