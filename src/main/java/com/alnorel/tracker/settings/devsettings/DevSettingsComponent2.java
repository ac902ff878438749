package com.alnorel.tracker.settings.devsettings;

import com.symetec.c05;
import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.DeveloperActivityMembersInjector;
import com.symetec.TrackerConfigFlags;
import com.symetec.TrackerConnectionManager;
import com.symetec.TrackerDeviceComponent;

/**
 * Wires the developer settings screen from a TrackerDeviceComponent and one String.
 */
public final class DevSettingsComponent2 {

    public static DeveloperSettingsComponent.ComponentFactory create() {
        return new DevSettingsComponentImpl.DevSettingsComponentFactory();
    }

    private static final class DevSettingsComponentImpl implements DeveloperSettingsComponent {

        private final DevSettingsComponentImpl self = this;

        /**
         * Fixed for the life of the component; only create supplies it.
         */
        private c48<String> stringProvider;

        private c48<TrackerConfigFlags> configFlagsProvider;

        private c48<TrackerConnectionManager> connectionManagerProvider;

        private c48<DevSettingsViewModel> presenterProvider;

        private DevSettingsComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                         String stringInstance) {

            this.initialize(trackerDeviceComponent, stringInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final String stringInstance) {

            this.stringProvider =
                    c05.a(stringInstance);

            // The device-backed providers keep just the component and query it on each get().
            this.configFlagsProvider =
                    new ConfigFlagsProvider(trackerDeviceComponent);

            this.connectionManagerProvider =
                    new ConnectionManagerProvider(trackerDeviceComponent);

            // Must run after the three providers are assigned, because create takes their current
            // values. The order string, flags, connection manager matches
            // DevSettingsFactory.create.
            this.presenterProvider =
                    rx2.c(DevSettingsFactory.create(stringProvider, configFlagsProvider, connectionManagerProvider));
        }

        @Override
        public void inject(SettingsDeveloperActivity instance) {
            injectSettingsDeveloperActivity(instance);
        }

        /**
         * Passes presenterProvider itself; no view model is built during injection.
         */
        private SettingsDeveloperActivity injectSettingsDeveloperActivity(SettingsDeveloperActivity instance) {

            DeveloperActivityMembersInjector.injectViewModelProvider(instance, presenterProvider);

            return instance;
        }

        private static final class DevSettingsComponentFactory implements ComponentFactory {

            @Override
            public DeveloperSettingsComponent create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    String stringInstance) {

                // Both arguments pass through gx7.b before the component is built.
                gx7.b(trackerDeviceComponent);
                gx7.b(stringInstance);

                return new DevSettingsComponentImpl(trackerDeviceComponent, stringInstance);
            }
        }

        private static final class ConfigFlagsProvider implements c48<TrackerConfigFlags> {

            private final TrackerDeviceComponent component;

            ConfigFlagsProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public TrackerConfigFlags get() {

                return gx7.d(component.configFlags());
            }
        }

        private static final class ConnectionManagerProvider implements c48<TrackerConnectionManager> {

            private final TrackerDeviceComponent component;

            ConnectionManagerProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public TrackerConnectionManager get() {

                return gx7.d(component.connectionManager());
            }
        }
    }
}
