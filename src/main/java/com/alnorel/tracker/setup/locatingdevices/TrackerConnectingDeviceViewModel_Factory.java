package com.alnorel.tracker.setup.locatingdevices;

import androidx.annotation.NonNull;

import com.symetec.DefaultTrackerConfigUseCase;
import com.symetec.DeviceDiscovery;
import com.symetec.UserApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the connecting screen's view model from a device discovery, the user API and the
 * tracker config use case.
 */
public final class TrackerConnectingDeviceViewModel_Factory implements Factory<TrackerConnectingDeviceViewModel> {

    private final Provider<DeviceDiscovery> setupRepositoryProvider;
    private final Provider<UserApi> userDataProvider;
    private final Provider<DefaultTrackerConfigUseCase> trackerConfigUseCaseProvider;

    public TrackerConnectingDeviceViewModel_Factory(
            final @NonNull Provider<DeviceDiscovery> setupRepositoryProvider,
            final @NonNull Provider<UserApi> userDataProvider,
            final @NonNull Provider<DefaultTrackerConfigUseCase> trackerConfigUseCaseProvider) {
        this.setupRepositoryProvider = setupRepositoryProvider;
        this.userDataProvider = userDataProvider;
        this.trackerConfigUseCaseProvider = trackerConfigUseCaseProvider;
    }

    public static @NonNull TrackerConnectingDeviceViewModel_Factory create(
            final @NonNull Provider<DeviceDiscovery> setupRepositoryProvider,
            final @NonNull Provider<UserApi> userDataProvider,
            final @NonNull Provider<DefaultTrackerConfigUseCase> trackerConfigUseCaseProvider) {
        return new TrackerConnectingDeviceViewModel_Factory(setupRepositoryProvider, userDataProvider, trackerConfigUseCaseProvider);
    }

    public static @NonNull TrackerConnectingDeviceViewModel newInstance(
            final @NonNull DeviceDiscovery setupRepository,
            final @NonNull UserApi userDataProvider,
            final @NonNull DefaultTrackerConfigUseCase trackerConfigUseCase) {
        return new TrackerConnectingDeviceViewModel(setupRepository, userDataProvider, trackerConfigUseCase);
    }

    /** Builds a new view model on each call; the component wraps this factory in DoubleCheck. */
    @Override
    public @NonNull TrackerConnectingDeviceViewModel get() {
        return newInstance(setupRepositoryProvider.get(), userDataProvider.get(), trackerConfigUseCaseProvider.get());
    }
}
