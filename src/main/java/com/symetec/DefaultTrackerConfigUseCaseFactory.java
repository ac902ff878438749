/*
 * Dagger factory for DefaultTrackerConfigUseCase: get reads both providers and passes their values
 * to newInstance, which calls the constructor directly.
 */
package com.symetec;

import androidx.annotation.NonNull;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the use case that writes the default config to a newly set-up tracker. */
public final class DefaultTrackerConfigUseCaseFactory implements Factory<DefaultTrackerConfigUseCase> {

    /**
     * Kept as providers so each get asks them again rather than reusing values read at
     * construction.
     */
    private final Provider<SettingsRepository> settingsProvider;
    private final Provider<TrackerConnectionManager> connectionManagerProvider;

    public DefaultTrackerConfigUseCaseFactory(
            final @NonNull Provider<SettingsRepository> settingsProvider,
            final @NonNull Provider<TrackerConnectionManager> connectionManagerProvider) {
        this.settingsProvider = settingsProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    public static @NonNull DefaultTrackerConfigUseCaseFactory create(
            final @NonNull Provider<SettingsRepository> settingsProvider,
            final @NonNull Provider<TrackerConnectionManager> connectionManagerProvider) {
        return new DefaultTrackerConfigUseCaseFactory(settingsProvider, connectionManagerProvider);
    }

    /**
     * Builds the use case from ready instances; get goes through here, and so can code that holds
     * the dependencies without providers.
     */
    public static @NonNull DefaultTrackerConfigUseCase newInstance(
            final @NonNull SettingsRepository settings,
            final @NonNull TrackerConnectionManager connectionManager) {
        return new DefaultTrackerConfigUseCase(settings, connectionManager);
    }

    /**
     * Each call builds a new use case; whether the settings and connection manager are shared
     * between them depends on what the providers return.
     */
    @Override
    public @NonNull DefaultTrackerConfigUseCase get() {
        return newInstance(settingsProvider.get(), connectionManagerProvider.get());
    }
}
