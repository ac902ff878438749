/*
 * Assembles the dependencies for the frequency configuration screen from a parent
 * TrackerDeviceComponent plus a user id, a tracker id and a screen mode supplied at creation.
 * createFactory hands out a factory whose create method null-checks each input and builds a
 * component. That component wraps the three plain inputs as fixed-value providers and adds
 * suppliers that pull the settings repository and the connection manager from the parent on
 * demand. All five feed a cached view model provider, which inject passes to the activity, so the
 * view model is built on the first get and reused for the life of that component.
 */
package com.alnorel.tracker.settings.frequencyconfig;

import androidx.annotation.NonNull;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;
import com.symetec.TrackerConnectionManager;
import com.symetec.TrackerDeviceComponent;
import com.symetec.TrackerScreenMode;

// Builds the injector that supplies the frequency config screen with its view model.
public final class FrequencyConfigComponent {

    /**
     * Each call returns a new stateless factory.
     */
    public static @NonNull FrequencyConfigComponent2.Factory createFactory() {
        return new FrequencyConfigComponentFactory();
    }

    private static final class FrequencyConfigComponentFactory implements FrequencyConfigComponent2.Factory {

        private FrequencyConfigComponentFactory() {}

        @Override
        public @NonNull FrequencyConfigComponent2 create(
                final @NonNull TrackerDeviceComponent trackerDeviceComponent,
                final @NonNull String userId,
                final @NonNull String trackerId,
                final @NonNull TrackerScreenMode trackerMode) {
            // A null argument throws NullPointerException here, before any wiring, instead of
            // later when the view model is first requested.
            Preconditions.checkNotNull(trackerDeviceComponent);
            Preconditions.checkNotNull(userId);
            Preconditions.checkNotNull(trackerId);
            Preconditions.checkNotNull(trackerMode);
            // Every call builds a separate component, and so a separate cached view model.
            return new FrequencyConfigComponentImpl(trackerDeviceComponent, userId, trackerId, trackerMode);
        }
    }

    private static final class FrequencyConfigComponentImpl implements FrequencyConfigComponent2 {

        private final FrequencyConfigComponentImpl self = this;

        private Provider<FrequencyConfigViewModel> presenterProvider;
        private Provider<String> deviceIdProvider;
        private Provider<String> userIdProvider;
        private Provider<SettingsRepository> settingsProvider;
        private Provider<TrackerConnectionManager> connectionManagerProvider;
        private Provider<TrackerScreenMode> frequencyProvider;

        private FrequencyConfigComponentImpl(
                final @NonNull TrackerDeviceComponent trackerDeviceComponent,
                final @NonNull String userId,
                final @NonNull String trackerId,
                final @NonNull TrackerScreenMode trackerMode) {
            initialize(trackerDeviceComponent, userId, trackerId, trackerMode);
        }

        private void initialize(final @NonNull TrackerDeviceComponent trackerDeviceComponent, final @NonNull String userId,
                final @NonNull String trackerId, final @NonNull TrackerScreenMode trackerMode) {
            // The tracker id is the value behind deviceIdProvider, and
            // FrequencyConfigViewModel_Factory receives it in its first slot as the device id.
            this.deviceIdProvider = InstanceFactory.create(trackerId);
            this.userIdProvider = InstanceFactory.create(userId);
            // These fields must be set before the view model factory is created below, because it
            // captures the provider references at that moment and would otherwise receive null.
            this.settingsProvider = new FrequencyConfigSettingsSupplier(trackerDeviceComponent);
            this.frequencyProvider = InstanceFactory.create(trackerMode);
            this.connectionManagerProvider = new FrequencyConfigConnectionManagerSupplier(trackerDeviceComponent);
            // DoubleCheck memoizes the factory: the repository and connection manager are fetched
            // and the view model is constructed only on the first get, and later gets return that
            // same instance.
            this.presenterProvider = DoubleCheck.provider(FrequencyConfigViewModel_Factory.create(deviceIdProvider, userIdProvider, settingsProvider, frequencyProvider, connectionManagerProvider));
        }

        @Override
        public void inject(final @NonNull SettingsFrequencyConfigActivity activity) {
            injectMembers(activity);
        }

        private SettingsFrequencyConfigActivity injectMembers(final @NonNull SettingsFrequencyConfigActivity activity) {
            // The activity receives the provider rather than an instance, so nothing is built
            // until it calls get.
            SettingsFrequencyConfigActivity_MembersInjector.injectViewModelProvider(activity, presenterProvider);
            return activity;
        }

        private static final class FrequencyConfigSettingsSupplier implements Provider<SettingsRepository> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            FrequencyConfigSettingsSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public SettingsRepository get() {
                // Reads the parent's getResourceProvider on every call without caching; a null
                // result throws NullPointerException.
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getResourceProvider());
            }
        }

        private static final class FrequencyConfigConnectionManagerSupplier implements Provider<TrackerConnectionManager> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            FrequencyConfigConnectionManagerSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public TrackerConnectionManager get() {
                // Same pattern for the connection manager, taken from the parent's getDeviceState.
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getDeviceState());
            }
        }
    }
}
