/*
 * Dagger factory that produces a DeviceDiscovery backed by DefaultSetupRepository. get reads the
 * four providers and hands their values to newInstance, which can also be called directly with
 * ready instances.
 */
package com.symetec;

import androidx.annotation.NonNull;

import com.alnorel.tracker.data.api.service.SetupService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the setup's device discovery ({@link DefaultSetupRepository}) from the setup service, the
 * Bluetooth scanner, the phone's location and the tracker connections.
 */
public final class DeviceDiscoveryFactory implements Factory<DeviceDiscovery> {

    /**
     * The providers are asked anew on each get, so the factory holds no dependency instances
     * itself.
     */
    private final Provider<SetupService> setupServiceProvider;
    private final Provider<TrackerDeviceScanner> deviceScannerProvider;
    private final Provider<LocationProvider> locationProvider;
    private final Provider<TrackerConnectionManager> connectionManagerProvider;

    public DeviceDiscoveryFactory(
            final @NonNull Provider<SetupService> setupServiceProvider,
            final @NonNull Provider<TrackerDeviceScanner> deviceScannerProvider,
            final @NonNull Provider<LocationProvider> locationProvider,
            final @NonNull Provider<TrackerConnectionManager> connectionManagerProvider) {
        this.setupServiceProvider = setupServiceProvider;
        this.deviceScannerProvider = deviceScannerProvider;
        this.locationProvider = locationProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    public static @NonNull DeviceDiscoveryFactory create(
            final @NonNull Provider<SetupService> setupServiceProvider,
            final @NonNull Provider<TrackerDeviceScanner> deviceScannerProvider,
            final @NonNull Provider<LocationProvider> locationProvider,
            final @NonNull Provider<TrackerConnectionManager> connectionManagerProvider) {
        return new DeviceDiscoveryFactory(setupServiceProvider, deviceScannerProvider, locationProvider, connectionManagerProvider);
    }

    /**
     * Returns the DefaultSetupRepository under the DeviceDiscovery type, so callers see only that
     * interface.
     */
    public static @NonNull DeviceDiscovery newInstance(
            final @NonNull SetupService setupService,
            final @NonNull TrackerDeviceScanner deviceScanner,
            final @NonNull LocationProvider location,
            final @NonNull TrackerConnectionManager connectionManager) {
        // The repository's constructor takes the connection manager third and the location
        // provider fourth, so the order here differs from this method's parameter order.
        return new DefaultSetupRepository(setupService, deviceScanner, connectionManager, location);
    }

    /**
     * Each call builds a new repository.
     */
    @Override
    public @NonNull DeviceDiscovery get() {
        return newInstance(setupServiceProvider.get(), deviceScannerProvider.get(), locationProvider.get(), connectionManagerProvider.get());
    }
}
