package com.alnorel.tracker.settings;

import android.content.Context;

import com.symetec.c05;
import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.SettingsActivityMembersInjector;
import com.symetec.SettingsRepository;
import com.symetec.SettingsViewModelFactory;
import com.symetec.TrackerConnectionManager;
import com.symetec.TrackerDeviceComponent;

/**
 * Wires the settings screen: builds providers from a TrackerDeviceComponent and a
 * SettingsScreenConfig, then gives the view model provider to SettingsActivity.
 */
public final class SettingsComponent {

    /**
     * Each call returns a new factory. The factory holds no state, so one factory can build many
     * components.
     */
    public static SettingsInjector.SettingsInjectorFactory create() {
        return new SettingsComponentImpl.SettingsComponentFactory();
    }

    private static final class SettingsComponentImpl implements SettingsInjector {

        private final SettingsComponentImpl self = this;

        private c48<Context> contextProvider;

        private c48<SettingsScreenConfig> configProvider;

        private c48<SettingsRepository> settingsRepositoryProvider;

        private c48<TrackerConnectionManager> connectionManagerProvider;

        private c48<SettingsViewModel> presenterProvider;

        private SettingsComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                      SettingsScreenConfig settingsScreenConfigInstance) {

            this.initialize(trackerDeviceComponent, settingsScreenConfigInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final SettingsScreenConfig settingsScreenConfigInstance) {

            // The device-backed providers below keep only the component reference. Each get() asks
            // the component again, so it sees whatever the component returns at that moment.
            this.contextProvider =
                    new ContextProvider(trackerDeviceComponent);

            this.configProvider =
                    c05.a(settingsScreenConfigInstance);

            this.settingsRepositoryProvider =
                    new SettingsRepositoryProvider(trackerDeviceComponent);

            this.connectionManagerProvider =
                    new ConnectionManagerProvider(trackerDeviceComponent);

            // Must stay last: create receives the current field values, so any provider assigned
            // after this line would reach the factory as null. Arguments are positional and must
            // follow the factory's parameter order.
            this.presenterProvider =
                    rx2.c(SettingsViewModelFactory.create(contextProvider, configProvider, settingsRepositoryProvider, connectionManagerProvider));
        }

        @Override
        public void inject(SettingsActivity instance) {
            injectActivity(instance);
        }

        /**
         * Hands over presenterProvider itself; no view model is created during injection.
         */
        private SettingsActivity injectActivity(SettingsActivity instance) {

            SettingsActivityMembersInjector.injectViewModelProvider(instance, presenterProvider);

            return instance;
        }

        private static final class SettingsComponentFactory implements SettingsInjectorFactory {

            @Override
            public SettingsInjector create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    SettingsScreenConfig settingsScreenConfigInstance) {

                // Both arguments pass through gx7.b before the component is built.
                gx7.b(trackerDeviceComponent);
                gx7.b(settingsScreenConfigInstance);

                return new SettingsComponentImpl(trackerDeviceComponent, settingsScreenConfigInstance);
            }
        }

        private static final class SettingsRepositoryProvider implements c48<SettingsRepository> {

            private final TrackerDeviceComponent component;

            SettingsRepositoryProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public SettingsRepository get() {

                // Nothing is cached here; every get() reaches component.settingsRepository()
                // again.
                return gx7.d(component.settingsRepository());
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

        private static final class ContextProvider implements c48<Context> {

            private final TrackerDeviceComponent component;

            ContextProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public Context get() {

                return gx7.d(component.context());
            }
        }
    }
}
