/*
 * Supplies DevSettingsViewModel instances. It reads a string, a ConnectionStatus and a
 * TrackerConnectionManager from providers and hands them to
 * DeveloperSettingsComponent.ViewModelFactory. The class keeps no result, so any reuse of a view
 * model has to come from whatever wraps this factory.
 */
package com.alnorel.tracker.settings.devsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.ConnectionStatus;
import com.symetec.TrackerConnectionManager;

public final class DevSettingsFactory implements Factory<DevSettingsViewModel> {

    private final Provider<String> stringProvider;
    /**
     * Supplies the ConnectionStatus passed as the second argument of create.
     */
    private final Provider<ConnectionStatus> configFlagsProvider;
    private final Provider<TrackerConnectionManager> connectionManagerProvider;

    public DevSettingsFactory(
            Provider<String> stringProvider,
            Provider<ConnectionStatus> configFlagsProvider,
            Provider<TrackerConnectionManager> connectionManagerProvider
    ) {
        this.stringProvider = stringProvider;
        this.configFlagsProvider = configFlagsProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    public static DevSettingsFactory create(
            Provider<String> stringProvider,
            Provider<ConnectionStatus> configFlagsProvider,
            Provider<TrackerConnectionManager> connectionManagerProvider
    ) {
        return new DevSettingsFactory(stringProvider, configFlagsProvider, connectionManagerProvider);
    }

    /**
     * A null result from create becomes an exception via checkNotNullFromProvides, so callers
     * never receive a null view model.
     */
    public static DevSettingsViewModel provide(String stringProvider, ConnectionStatus configFlags, TrackerConnectionManager connectionManager) {
        return Preconditions.checkNotNullFromProvides(DeveloperSettingsComponent.ViewModelFactory.INSTANCE.create(stringProvider, configFlags, connectionManager));
    }

    @Override
    public DevSettingsViewModel get() {
        // All three providers are queried on every call, and none of their values is reused
        // between calls.
        return provide(stringProvider.get(), configFlagsProvider.get(), connectionManagerProvider.get());
    }
}
