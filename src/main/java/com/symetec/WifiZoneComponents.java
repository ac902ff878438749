/*
 * Builds the dependency graph for the wi-fi zone list and networks screens of one tracker. factory
 * returns a factory whose create checks both arguments and makes a component. initialize then sets
 * up providers: the settings service and connection manager are read from the
 * TrackerDeviceComponent on each get, and the repository is built once and shared. Each view model
 * provider builds a view model on every get from the imei and that repository. The inject methods
 * hand these providers to the two fragments.
 */
package com.symetec;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.tracker.data.api.service.SettingsService;

/**
 * Wires the wi-fi zone list and networks screens from a TrackerDeviceComponent and the imei.
 */
public final class WifiZoneComponents {

    public static WifiZoneInjector.Factory factory() {
        return new WifiZoneComponentImpl.WifiZoneComponentFactory();
    }

    private static final class WifiZoneComponentImpl implements WifiZoneInjector {

        private Provider<String> imeiProvider;

        private Provider<SettingsService> settingsServiceProvider;

        private Provider<TrackerConnectionManager> connectionManagerProvider;

        private Provider<WifiZoneRepository> repositoryProvider;

        private Provider<WifiZonesViewModel> zonesViewModelProvider;

        private Provider<WifiZoneNetworksViewModel> networksViewModelProvider;

        private WifiZoneComponentImpl(TrackerDeviceComponent trackerDeviceComponent, String imei) {

            this.initialize(trackerDeviceComponent, imei);
        }

        private void initialize(final TrackerDeviceComponent trackerDeviceComponent, final String imei) {

            // The imei is fixed for the component's life.
            this.imeiProvider = InstanceFactory.create(imei);

            // A null from the tracker component makes get throw a NullPointerException instead of
            // passing null on.
            this.settingsServiceProvider = () ->
                    Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getSettingsService());

            this.connectionManagerProvider = () ->
                    Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getDeviceState());

            // One repository for both screens of this component.
            this.repositoryProvider = DoubleCheck.provider(
                    WifiZoneRepositoryProvider.create(settingsServiceProvider, connectionManagerProvider));

            this.zonesViewModelProvider = () ->
                    WifiZoneFactory.INSTANCE.create(imeiProvider.get(), repositoryProvider.get());

            // A new view model per get, each sharing the one repository.
            this.networksViewModelProvider = () ->
                    new WifiZoneNetworksViewModel(imeiProvider.get(), repositoryProvider.get());
        }

        @Override
        public void inject(WifiZoneFragment instance) {

            // Passes the provider itself; the view model is created when the fragment first asks.
            instance.viewModelProvider = zonesViewModelProvider;
        }

        @Override
        public void inject(WifiZoneFragment2 instance) {

            // Like the list screen, this fragment gets the provider, not a view model.
            instance.viewModelProvider = networksViewModelProvider;
        }

        private static final class WifiZoneComponentFactory implements WifiZoneInjector.Factory {

            @Override
            public WifiZoneInjector create(TrackerDeviceComponent trackerComponent, String imei) {

                // Null arguments fail here, before any provider exists.
                Preconditions.checkNotNull(trackerComponent);
                Preconditions.checkNotNull(imei);

                return new WifiZoneComponentImpl(trackerComponent, imei);
            }
        }
    }
}
