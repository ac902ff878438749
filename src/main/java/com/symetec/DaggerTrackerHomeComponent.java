/*
 * Creates the home fragment's dependencies from a tracker device component. Five thin providers
 * re-read the component's getters on each get(). The walk-mode interactor is assembled from four
 * of them, and the cached view model is assembled from these together with further component
 * getters. Nothing is built until the fragment asks its provider for the view model, whereas the
 * preferences are read during injection.
 */
package com.symetec;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.tracker.data.api.service.ActivityService;
import com.alnorel.tracker.data.api.service.WalkModeService;

/**
 * Wires the tracker home's map tab from a TrackerDeviceComponent through ServiceModule. One view
 * model is shared for the life of the component; the renderers and the notification factory are
 * new for each injection.
 */
public final class DaggerTrackerHomeComponent {

    public static TrackerHomeComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements TrackerHomeComponent.Factory {
        @Override
        public TrackerHomeComponent create(TrackerDeviceComponent trackerComponent) {
            Preconditions.checkNotNull(trackerComponent);
            return new TrackerHomeComponentImpl(trackerComponent);
        }
    }

    private static final class TrackerHomeComponentImpl implements TrackerHomeComponent {
        /**
         * Kept so that injectFragment can read the preferences at injection time.
         */
        private final TrackerDeviceComponent component;
        private Provider<Context> contextProvider;
        private Provider<ActivityService> activityServiceProvider;
        private Provider<LocationProvider> locationProviderClientProvider;
        private Provider<TrackerConnectionManager> trackerDeviceSessionProvider;
        private Provider<WalkModeService> walkModeServiceProvider;
        private Provider<WalkModeSwitchInteractor> walkModeSwitchInteractorProvider;
        private Provider<TrackerHomeViewModel> viewModelProvider;

        private TrackerHomeComponentImpl(TrackerDeviceComponent component) {
            this.component = component;
            initialize(component);
        }

        private void initialize(final TrackerDeviceComponent component) {
            // Each of these asks the device component again on every get().
            this.contextProvider = () -> Preconditions.checkNotNullFromComponent(component.getContext());
            this.activityServiceProvider = () -> Preconditions.checkNotNullFromComponent(component.getActivityService());
            this.locationProviderClientProvider = () -> Preconditions.checkNotNullFromComponent(component.getDataStore());
            this.trackerDeviceSessionProvider = () -> Preconditions.checkNotNullFromComponent(component.getDeviceState());
            this.walkModeServiceProvider = () -> Preconditions.checkNotNullFromComponent(component.getWalkModeService());

            // Not cached: each get() builds a new interactor and a new power-save resolver and
            // reads the context twice. The view model lambda is its only caller and runs once, so
            // in practice there is one interactor per component.
            this.walkModeSwitchInteractorProvider = () -> ServiceModule.INSTANCE.provideWalkModeSwitchInteractor(
                    contextProvider.get(),
                    locationProviderClientProvider.get(),
                    trackerDeviceSessionProvider.get(),
                    walkModeServiceProvider.get(),
                    ServiceModule.INSTANCE.providePowerSaveModeResolver(contextProvider.get()));

            // Built on the first get() and reused afterwards; a null from any component getter
            // throws NullPointerException at that first get(). activityServiceProvider is read
            // twice, and with DaggerTrackerDeviceComponent both reads return the same cached
            // service.
            this.viewModelProvider = DoubleCheck.provider(() -> ServiceModule.INSTANCE.provideHomeUseCase(
                    Preconditions.checkNotNullFromComponent(component.getNotificationHelper()),
                    ServiceModule.INSTANCE.provideHealthRepository(activityServiceProvider.get()),
                    Preconditions.checkNotNullFromComponent(component.getUserDataProvider()),
                    Preconditions.checkNotNullFromComponent(component.getResourceProvider()),
                    ServiceModule.INSTANCE.provideNotificationFactory(),
                    trackerDeviceSessionProvider.get(),
                    Preconditions.checkNotNullFromComponent(component.getLocalEventsDispatcher()),
                    locationProviderClientProvider.get(),
                    Preconditions.checkNotNullFromComponent(component.getSessionState()),
                    ServiceModule.INSTANCE.provideNotificationsRepository(
                            activityServiceProvider.get(),
                            Preconditions.checkNotNullFromComponent(component.getLocationProvider())),
                    Preconditions.checkNotNullFromComponent(component.getNetworkClient()),
                    walkModeSwitchInteractorProvider.get()));
        }

        @Override
        public void inject(TrackerHomeFragment fragment) {
            // The fragment returned by injectFragment is not used here.
            injectFragment(fragment);
        }

        private TrackerHomeFragment injectFragment(TrackerHomeFragment instance) {
            // The provider is shared, so fragments injected by this component get the same cached
            // view model.
            TrackerHomeFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider);
            // Read during injection rather than lazily, so a null here throws NullPointerException
            // inside inject.
            TrackerHomeFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(component.getPreferences()));
            TrackerHomeFragment_MembersInjector.injectWalkModeMapRenderer(instance, ServiceModule.INSTANCE.provideLocationStore());
            TrackerHomeFragment_MembersInjector.injectVirtualFencesMapRenderer(instance, ServiceModule.INSTANCE.provideSettingsStore());
            // The inlined notification factory comes from provideUserDataStore;
            // provideNotificationFactory feeds only the view model.
            TrackerHomeFragment_MembersInjector.injectInlinedNotificationFactory(instance, ServiceModule.INSTANCE.provideUserDataStore());
            return instance;
        }
    }
}
