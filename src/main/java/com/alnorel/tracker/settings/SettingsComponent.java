/*
 * Builds a dependency container for SettingsActivity from a TrackerDeviceComponent and a
 * SettingsScreenConfig. create() hands out a factory whose create method null-checks both
 * arguments and constructs the container, which wires its providers once in initialize. The
 * context, repository and connection manager are fetched from the device component on each
 * request. The SettingsViewModel is built lazily and then kept for the container's lifetime.
 * inject gives the activity the view model provider rather than a ready instance.
 */
package com.alnorel.tracker.settings;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;
import com.symetec.TrackerConnectionManager;
import com.symetec.TrackerDeviceComponent;

public final class SettingsComponent {

    /**
     * Callers obtain a container only through this factory, and no container exists until its
     * create method is called with both dependencies.
     */
    public static SettingsInjector.SettingsInjectorFactory create() {
        return new SettingsComponentImpl.SettingsComponentFactory();
    }

    private static final class SettingsComponentImpl implements SettingsInjector {

        private final SettingsComponentImpl self = this;

        private Provider<Context> contextProvider;

        private Provider<SettingsScreenConfig> configProvider;

        private Provider<SettingsRepository> settingsRepositoryProvider;

        private Provider<TrackerConnectionManager> connectionManagerProvider;

        private Provider<SettingsViewModel> presenterProvider;

        /**
         * Private so that construction goes through the factory, which has already rejected null
         * arguments.
         */
        private SettingsComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                      SettingsScreenConfig settingsScreenConfigInstance) {

            this.initialize(trackerDeviceComponent, settingsScreenConfigInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final SettingsScreenConfig settingsScreenConfigInstance) {

            // Assignment order matters: the view model factory below receives these provider
            // fields by value when it is built, so each must already be set or it would capture
            // null.
            this.contextProvider =
                    new ContextProvider(trackerDeviceComponent);

            // Wraps the config given to the factory, so every get returns that same object.
            this.configProvider =
                    InstanceFactory.create(settingsScreenConfigInstance);

            this.settingsRepositoryProvider =
                    new SettingsRepositoryProvider(trackerDeviceComponent);

            this.connectionManagerProvider =
                    new ConnectionManagerProvider(trackerDeviceComponent);

            // DoubleCheck memoizes the first result: the view model is created on the first get,
            // and the same instance is returned afterwards for this container, including to every
            // activity injected by it.
            this.presenterProvider =
                    DoubleCheck.provider(SettingsViewModel_Factory.create(contextProvider, configProvider, settingsRepositoryProvider, connectionManagerProvider));
        }

        @Override
        public void inject(SettingsActivity instance) {
            injectActivity(instance);
        }

        private SettingsActivity injectActivity(SettingsActivity instance) {

            // Passes the memoized provider rather than a built view model.
            SettingsActivity_MembersInjector.injectViewModelProvider(instance, presenterProvider);

            return instance;
        }

        private static final class SettingsComponentFactory implements SettingsInjectorFactory {

            @Override
            public SettingsInjector create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    SettingsScreenConfig settingsScreenConfigInstance) {

                // A null argument fails here with a NullPointerException, before any provider is
                // wired.
                Preconditions.checkNotNull(trackerDeviceComponent);
                Preconditions.checkNotNull(settingsScreenConfigInstance);

                return new SettingsComponentImpl(trackerDeviceComponent, settingsScreenConfigInstance);
            }
        }

        private static final class SettingsRepositoryProvider implements Provider<SettingsRepository> {

            private final TrackerDeviceComponent component;

            SettingsRepositoryProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public SettingsRepository get() {

                // Nothing is cached here; every get() reaches component.getResourceProvider()
                // again.
                return Preconditions.checkNotNullFromComponent(component.getResourceProvider());
            }
        }

        private static final class ConnectionManagerProvider implements Provider<TrackerConnectionManager> {

            private final TrackerDeviceComponent component;

            ConnectionManagerProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public TrackerConnectionManager get() {

                // checkNotNullFromComponent throws if the device component returns null, so a
                // missing connection manager shows up when the provider is first used rather than
                // when the container is constructed.
                return Preconditions.checkNotNullFromComponent(component.getDeviceState());
            }
        }

        private static final class ContextProvider implements Provider<Context> {

            private final TrackerDeviceComponent component;

            ContextProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public Context get() {

                return Preconditions.checkNotNullFromComponent(component.getContext());
            }
        }
    }
}
