/*
 * Callers get a factory from create. Its create checks the device component and the string for
 * null, then builds the component. The component's initialize fills the providers in order and
 * wraps DevSettingsFactory in DoubleCheck. inject then gives the activity that single memoized
 * view model provider.
 */
package com.alnorel.tracker.settings.devsettings;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.ConnectionStatus;
import com.symetec.TrackerConnectionManager;
import com.symetec.TrackerDeviceComponent;

/**
 * Wires the developer settings screen from a TrackerDeviceComponent and one String.
 */
public final class DaggerDevSettingsComponent {

    /**
     * Each call returns a new factory; the factory has no fields, so components differ only by the
     * arguments given to its create.
     */
    public static DeveloperSettingsComponent.ComponentFactory create() {
        return new DevSettingsComponentImpl.DevSettingsComponentFactory();
    }

    private static final class DevSettingsComponentImpl implements DeveloperSettingsComponent {

        private final DevSettingsComponentImpl self = this;

        /**
         * Fixed for the life of the component; only create supplies it.
         */
        private Provider<String> stringProvider;

        /**
         * Supplies the ConnectionStatus that ConfigFlagsProvider reads from getDeviceRepository on
         * each get.
         */
        private Provider<ConnectionStatus> configFlagsProvider;

        /**
         * Supplies the TrackerConnectionManager read from the component's getDeviceState on each
         * get.
         */
        private Provider<TrackerConnectionManager> connectionManagerProvider;

        /**
         * Wrapped in DoubleCheck, so the first get builds the view model and later calls in this
         * component return that same instance.
         */
        private Provider<DevSettingsViewModel> presenterProvider;

        private DevSettingsComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                         String stringInstance) {

            // All providers are set here, before the constructor returns, so inject never sees a
            // null field.
            this.initialize(trackerDeviceComponent, stringInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final String stringInstance) {

            // InstanceFactory returns the stored string on every get; the factory's create has
            // already rejected null.
            this.stringProvider =
                    InstanceFactory.create(stringInstance);

            // The device-backed providers keep just the component and query it on each get().
            this.configFlagsProvider =
                    new ConfigFlagsProvider(trackerDeviceComponent);

            this.connectionManagerProvider =
                    new ConnectionManagerProvider(trackerDeviceComponent);

            // Must run after the three providers are assigned, because create takes their current
            // values. The order string, flags, connection manager matches
            // DevSettingsFactory.create.
            this.presenterProvider =
                    DoubleCheck.provider(DevSettingsFactory.create(stringProvider, configFlagsProvider, connectionManagerProvider));
        }

        @Override
        public void inject(SettingsDeveloperActivity instance) {
            injectSettingsDeveloperActivity(instance);
        }

        /**
         * Passes presenterProvider itself; no view model is built during injection.
         */
        private SettingsDeveloperActivity injectSettingsDeveloperActivity(SettingsDeveloperActivity instance) {

            // Every activity injected by this component shares presenterProvider and therefore the
            // same memoized view model.
            SettingsDeveloperActivity_MembersInjector.injectViewModelProvider(instance, presenterProvider);

            return instance;
        }

        private static final class DevSettingsComponentFactory implements ComponentFactory {

            @Override
            public DeveloperSettingsComponent create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    String stringInstance) {

                // Both arguments pass through checkNotNull before the component is built.
                Preconditions.checkNotNull(trackerDeviceComponent);
                Preconditions.checkNotNull(stringInstance);

                return new DevSettingsComponentImpl(trackerDeviceComponent, stringInstance);
            }
        }

        private static final class ConfigFlagsProvider implements Provider<ConnectionStatus> {

            private final TrackerDeviceComponent component;

            ConfigFlagsProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public ConnectionStatus get() {

                // checkNotNullFromComponent throws if the device component returns null, so a
                // missing dependency fails at get time, not at construction.
                return Preconditions.checkNotNullFromComponent(component.getDeviceRepository());
            }
        }

        private static final class ConnectionManagerProvider implements Provider<TrackerConnectionManager> {

            private final TrackerDeviceComponent component;

            ConnectionManagerProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public TrackerConnectionManager get() {

                // Same null check; nothing is cached here, so each get queries getDeviceState
                // again.
                return Preconditions.checkNotNullFromComponent(component.getDeviceState());
            }
        }
    }
}
