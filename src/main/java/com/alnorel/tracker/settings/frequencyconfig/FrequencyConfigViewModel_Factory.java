/*
 * Holds five providers and resolves them only when get is called, so each get builds a new view
 * model from whatever the providers return at that moment. The factory never caches a view model;
 * a component that wants only one must wrap it, for example in DoubleCheck.
 */
package com.alnorel.tracker.settings.frequencyconfig;

import com.symetec.SettingsRepository;
import com.symetec.TrackerConnectionManager;
import com.symetec.TrackerScreenMode;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new FrequencyConfigViewModel on every get, from the device id, the
 * tracker's IMEI, the settings repository, the screen origin and the connection manager.
 */
public final class FrequencyConfigViewModel_Factory implements Factory<FrequencyConfigViewModel> {
    private final Provider<String> imeiProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;
    private final Provider<TrackerScreenMode> originProvider;
    private final Provider<TrackerConnectionManager> connectionManagerProvider;

    /**
     * Private, so create is the only way to build one from outside.
     */
    private FrequencyConfigViewModel_Factory(Provider<String> deviceIdProvider,
                                             Provider<String> imeiProvider,
                                             Provider<SettingsRepository> settingsRepositoryProvider,
                                             Provider<TrackerScreenMode> originProvider,
                                             Provider<TrackerConnectionManager> connectionManagerProvider) {
        this.imeiProvider = imeiProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.originProvider = originProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    @Override
    public FrequencyConfigViewModel get() {
        // Calls get on all five providers each time, left to right in the order written; if any
        // provider throws, no view model is built.
        return new FrequencyConfigViewModel(
                imeiProvider.get(),
                deviceIdProvider.get(),
                settingsRepositoryProvider.get(),
                connectionManagerProvider.get(),
                originProvider.get());
    }

    /**
     * Arguments go to the constructor in the order they arrive, so callers must pass the device id
     * provider first and the IMEI provider second.
     */
    public static FrequencyConfigViewModel_Factory create(Provider<String> deviceIdProvider,
                                                          Provider<String> imeiProvider,
                                                          Provider<SettingsRepository> settingsRepositoryProvider,
                                                          Provider<TrackerScreenMode> originProvider,
                                                          Provider<TrackerConnectionManager> connectionManagerProvider) {
        return new FrequencyConfigViewModel_Factory(deviceIdProvider, imeiProvider, settingsRepositoryProvider, originProvider, connectionManagerProvider);
    }
}
