package com.alnorel.tracker.settings.devsettings;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.TrackerConfigFlags;
import com.symetec.TrackerConnectionManager;

/**
 * Builds a DevSettingsViewModel by reading its three providers on each get().
 */
public final class DevSettingsFactory implements ag3<DevSettingsViewModel> {

    private final d48<String> stringProvider;
    private final d48<TrackerConfigFlags> configFlagsProvider;
    private final d48<TrackerConnectionManager> connectionManagerProvider;

    public DevSettingsFactory(
            d48<String> stringProvider,
            d48<TrackerConfigFlags> configFlagsProvider,
            d48<TrackerConnectionManager> connectionManagerProvider
    ) {
        this.stringProvider = stringProvider;
        this.configFlagsProvider = configFlagsProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    public static DevSettingsFactory create(
            d48<String> stringProvider,
            d48<TrackerConfigFlags> configFlagsProvider,
            d48<TrackerConnectionManager> connectionManagerProvider
    ) {
        return new DevSettingsFactory(stringProvider, configFlagsProvider, connectionManagerProvider);
    }

    /**
     * Takes plain values; stringProvider here is the String itself. Arguments reach
     * ViewModelFactory.create in the same order.
     */
    public static DevSettingsViewModel provide(String stringProvider, TrackerConfigFlags configFlags, TrackerConnectionManager connectionManager) {
        return gx7.e(DeveloperSettingsComponent.ViewModelFactory.INSTANCE.create(stringProvider, configFlags, connectionManager));
    }

    @Override
    public DevSettingsViewModel get() {
        // Reads every provider on every call, so each provide call gets whatever the providers
        // return at that moment.
        return provide(stringProvider.get(), configFlagsProvider.get(), connectionManagerProvider.get());
    }
}
