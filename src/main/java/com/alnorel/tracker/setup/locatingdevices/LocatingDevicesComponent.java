/*
 * Assembles the dependencies for the device connecting screen from a parent
 * TrackerDeviceComponent. Six suppliers each forward one accessor of the parent: setup service,
 * Bluetooth controller, data store, device state, user API and resource provider. These feed two
 * cached intermediate objects, a DeviceDiscovery and a DefaultTrackerConfigUseCase, and those two
 * plus the user API feed the cached view model. Both intermediates share the connection manager
 * supplier. inject gives the activity the view model provider, and also the data store object as
 * its location provider, resolved at injection time.
 */
package com.alnorel.tracker.setup.locatingdevices;

import androidx.annotation.NonNull;

import com.alnorel.tracker.data.api.service.SetupService;
import com.symetec.DefaultTrackerConfigUseCase;
import com.symetec.DefaultTrackerConfigUseCaseFactory;
import com.symetec.DeviceDiscovery;
import com.symetec.DeviceDiscoveryFactory;
import dagger.internal.DoubleCheck;
import com.symetec.LocationProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;
import com.alnorel.tracker.setup.locatingdevices.TrackerConnectingDeviceActivity_MembersInjector;
import com.alnorel.tracker.setup.locatingdevices.TrackerConnectingDeviceViewModel_Factory;
import com.symetec.TrackerConnectionManager;
import com.symetec.TrackerDeviceComponent;
import com.symetec.TrackerDeviceScanner;
import com.symetec.UserApi;

// Builds the injector that supplies the device connecting screen with its dependencies.
public final class LocatingDevicesComponent {

    public static @NonNull TrackerConnectingDeviceInjector.Factory createFactory() {
        return new LocatingDevicesComponentFactory();
    }

    private static final class LocatingDevicesComponentFactory implements TrackerConnectingDeviceInjector.Factory {

        private LocatingDevicesComponentFactory() {}

        @Override
        public @NonNull TrackerConnectingDeviceInjector create(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            // A null parent throws NullPointerException before it is stored or captured by any
            // supplier.
            Preconditions.checkNotNull(trackerDeviceComponent);
            return new LocatingDevicesComponentImpl(trackerDeviceComponent);
        }
    }

    private static final class LocatingDevicesComponentImpl implements TrackerConnectingDeviceInjector {

        /**
         * Kept after initialize because injectMembers reads the data store from it directly at
         * injection time.
         */
        private final TrackerDeviceComponent trackerDeviceComponent;
        private final LocatingDevicesComponentImpl self = this;

        private Provider<TrackerConnectingDeviceViewModel> presenterProvider;
        private Provider<DeviceDiscovery> deviceDiscoveryProvider;
        private Provider<SetupService> setupServiceProvider;
        private Provider<TrackerDeviceScanner> deviceScannerProvider;
        private Provider<LocationProvider> locationProvider;
        private Provider<TrackerConnectionManager> connectionManagerProvider;
        private Provider<UserApi> userApiProvider;
        private Provider<SettingsRepository> settingsProvider;
        private Provider<DefaultTrackerConfigUseCase> trackerConfigUseCaseProvider;

        private LocatingDevicesComponentImpl(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            this.trackerDeviceComponent = trackerDeviceComponent;
            initialize(trackerDeviceComponent);
        }

        private void initialize(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            // These four suppliers are assigned first because DeviceDiscoveryFactory captures the
            // provider references when it is created below; a field still null at that point would
            // be passed as null.
            this.setupServiceProvider = new LocatingDevicesSetupServiceSupplier(trackerDeviceComponent);
            this.deviceScannerProvider = new LocatingDevicesDeviceScannerSupplier(trackerDeviceComponent);
            this.locationProvider = new LocatingDevicesLocationSupplier(trackerDeviceComponent);
            this.connectionManagerProvider = new LocatingDevicesConnectionManagerSupplier(trackerDeviceComponent);
            // DoubleCheck builds the DeviceDiscovery once, on the first request, and reuses it for
            // this component; its four inputs are fetched from the parent only then.
            this.deviceDiscoveryProvider = DoubleCheck.provider(DeviceDiscoveryFactory.create(setupServiceProvider, deviceScannerProvider, locationProvider, connectionManagerProvider));
            this.userApiProvider = new LocatingDevicesUserApiSupplier(trackerDeviceComponent);
            this.settingsProvider = new LocatingDevicesSettingsSupplier(trackerDeviceComponent);
            // connectionManagerProvider is passed here too and has no cache, so the parent's
            // getDeviceState is called once for discovery and once for this use case; whether both
            // get the same object depends on the parent.
            this.trackerConfigUseCaseProvider = DoubleCheck.provider(DefaultTrackerConfigUseCaseFactory.create(settingsProvider, connectionManagerProvider));
            // The view model is cached the same way, and its first get triggers the first gets of
            // discovery and the config use case, so the whole chain is built lazily in one pass.
            this.presenterProvider = DoubleCheck.provider(TrackerConnectingDeviceViewModel_Factory.create(deviceDiscoveryProvider, userApiProvider, trackerConfigUseCaseProvider));
        }

        @Override
        public void inject(final @NonNull TrackerConnectingDeviceActivity activity) {
            injectMembers(activity);
        }

        private TrackerConnectingDeviceActivity injectMembers(final @NonNull TrackerConnectingDeviceActivity activity) {
            // The view model is handed over as a provider and built on demand.
            TrackerConnectingDeviceActivity_MembersInjector.injectViewModelProvider(activity, presenterProvider);
            // Unlike the view model, the location provider is fetched from the parent now, during
            // injection, through the same getDataStore accessor the location supplier uses; a null
            // throws NullPointerException immediately.
            TrackerConnectingDeviceActivity_MembersInjector.injectLocationProvider(activity, Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getDataStore()));
            return activity;
        }

        private static final class LocatingDevicesSettingsSupplier implements Provider<SettingsRepository> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            LocatingDevicesSettingsSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public SettingsRepository get() {
                // This supplier and the ones below ask the parent on every get and cache nothing;
                // a null from the parent throws NullPointerException.
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getResourceProvider());
            }
        }

        private static final class LocatingDevicesUserApiSupplier implements Provider<UserApi> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            LocatingDevicesUserApiSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public UserApi get() {
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getUserApi());
            }
        }

        private static final class LocatingDevicesConnectionManagerSupplier implements Provider<TrackerConnectionManager> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            LocatingDevicesConnectionManagerSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public TrackerConnectionManager get() {
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getDeviceState());
            }
        }

        private static final class LocatingDevicesLocationSupplier implements Provider<LocationProvider> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            LocatingDevicesLocationSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public LocationProvider get() {
                // The location provider comes from the parent's getDataStore accessor, not a
                // dedicated location accessor.
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getDataStore());
            }
        }

        private static final class LocatingDevicesDeviceScannerSupplier implements Provider<TrackerDeviceScanner> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            LocatingDevicesDeviceScannerSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public TrackerDeviceScanner get() {
                // The device scanner comes from the parent's getBluetoothController accessor.
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getBluetoothController());
            }
        }

        private static final class LocatingDevicesSetupServiceSupplier implements Provider<SetupService> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            LocatingDevicesSetupServiceSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public SetupService get() {
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getSetupService());
            }
        }
    }
}
