/*
 * Creates the wi-fi zone pin-location screen's dependencies from a tracker device component and a
 * pin-location config. The repository is cached for the component's lifetime, while each view
 * model get() builds a fresh view model and Geocoder around that repository and the captured
 * config.
 */
package com.symetec;

import android.location.Geocoder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.tracker.settings.wifi.WifiZoneConfig;

/**
 * Wires the wi-fi zone pin location screen from a TrackerDeviceComponent and its config.
 */
public final class DaggerTrackerWifiZoneComponent {

    /**
     * Not instantiable; components come only from builder().
     */
    private DaggerTrackerWifiZoneComponent() {
    }

    public static TrackerWifiZoneComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements TrackerWifiZoneComponent.Builder {

        @Override
        public TrackerWifiZoneComponent build(TrackerDeviceComponent trackerComponent,
                                              WifiZoneConfig.PinLocation config) {

            // Both arguments are null-checked before any provider exists, so a null fails here
            // with NullPointerException.
            Preconditions.checkNotNull(trackerComponent);
            Preconditions.checkNotNull(config);

            return new TrackerWifiZoneComponentImpl(trackerComponent, config);
        }
    }

    private static final class TrackerWifiZoneComponentImpl implements TrackerWifiZoneComponent {

        /**
         * Kept for inject, which reads the settings repository from it.
         */
        private final TrackerDeviceComponent trackerDeviceComponent;

        private Provider<WifiZoneRepository> repositoryProvider;

        private Provider<WifiZonePinLocationViewModel> viewModelProvider;

        private TrackerWifiZoneComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                             WifiZoneConfig.PinLocation config) {

            this.trackerDeviceComponent = trackerDeviceComponent;
            this.initialize(trackerDeviceComponent, config);
        }

        private void initialize(final TrackerDeviceComponent component,
                                final WifiZoneConfig.PinLocation config) {

            // Cached with DoubleCheck; the two lambdas it receives query the component on each
            // call.
            this.repositoryProvider = DoubleCheck.provider(WifiZoneRepositoryProvider.create(
                    () -> Preconditions.checkNotNullFromComponent(component.getSettingsService()),
                    () -> Preconditions.checkNotNullFromComponent(component.getDeviceState())));

            // Not cached: each get() creates a new view model and a new Geocoder, while they share
            // the cached repository and the one config object.
            this.viewModelProvider = () -> new WifiZonePinLocationViewModel(
                    new Geocoder(Preconditions.checkNotNullFromComponent(component.getContext())),
                    repositoryProvider.get(),
                    Preconditions.checkNotNullFromComponent(component.getDataStore()),
                    config);
        }

        @Override
        public void inject(WifiZonePickerFragment instance) {

            // The fragment gets the provider, so it controls when a view model is built.
            instance.viewModelProvider = viewModelProvider;
            // Read at injection time; a null from getResourceProvider throws NullPointerException
            // here.
            instance.settingsRepository =
                    Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getResourceProvider());
        }
    }
}
