/*
 * Builds a container that gives VirtualFencesActivity a provider for its VirtualFencesViewModel.
 * The factory from create() null-checks a TrackerDeviceComponent and a string. The container then
 * wires providers in initialize: the string is held as given, and the settings service and local
 * events dispatcher are fetched from the device component on each request. The fence repository
 * and the view model are each built once per container. attach performs the injection.
 */
package com.alnorel.tracker.settings.fence;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.LocalEventsDispatcher;
import com.symetec.TrackerDeviceComponent;
import com.symetec.VirtualFenceApi;
import com.symetec.FenceModule_CreateVirtualFencesRepositoryFactory;
import com.symetec.FenceModule_CreateFenceControllerFactory;
import com.alnorel.tracker.data.api.service.SettingsService;

public final class VirtualFencesComponent {

    /**
     * Callers get a new factory object on each call, and each create call on it builds an
     * independent container with its own cached repository and view model.
     */
    public static VirtualFencesInjector.InjectorFactory create() {
        return new VirtualFencesComponentImpl.VirtualFencesComponentFactory();
    }

    private static final class VirtualFencesComponentImpl implements VirtualFencesInjector {

        private final VirtualFencesComponentImpl self = this;

        private Provider<String> stringProvider;

        private Provider<SettingsService> settingsServiceProvider;

        private Provider<LocalEventsDispatcher> trackerDependencyProvider;

        private Provider<VirtualFenceApi> fenceDaoProvider;

        private Provider<VirtualFencesViewModel> presenterProvider;

        /**
         * Only the factory calls this, after both arguments have been checked.
         */
        private VirtualFencesComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                           String stringInstance) {

            this.initialize(trackerDeviceComponent, stringInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final String stringInstance) {

            // The same string object is returned on every get and becomes the first argument of
            // the fence controller factory.
            this.stringProvider =
                    InstanceFactory.create(stringInstance);

            this.settingsServiceProvider =
                    new SettingsServiceProvider(trackerDeviceComponent);

            // Must follow the settings service assignment, because the repository factory captures
            // that provider field when it is created. DoubleCheck builds the VirtualFenceApi at
            // most once, so repeated gets within this container return the same object.
            this.fenceDaoProvider =
                    DoubleCheck.provider(FenceModule_CreateVirtualFencesRepositoryFactory.create(settingsServiceProvider));

            this.trackerDependencyProvider =
                    new TrackerDependencyProvider(trackerDeviceComponent);

            // Assigned last because it captures the string, repository and dispatcher providers as
            // they stand now, and moving it earlier would pass null. It is memoized, so the first
            // get builds the view model and later gets reuse it.
            this.presenterProvider =
                    DoubleCheck.provider(FenceModule_CreateFenceControllerFactory.create(stringProvider, fenceDaoProvider, trackerDependencyProvider));
        }

        @Override
        public void attach(VirtualFencesActivity instance) {
            injectActivity(instance);
        }

        private VirtualFencesActivity injectActivity(VirtualFencesActivity instance) {

            // The activity receives the memoized provider rather than a built view model.
            VirtualFencesActivity_MembersInjector.injectViewModelProvider(instance, presenterProvider);

            return instance;
        }

        private static final class VirtualFencesComponentFactory implements InjectorFactory {

            @Override
            public VirtualFencesInjector create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    String stringInstance) {

                // Both arguments pass through Preconditions.checkNotNull before construction.
                Preconditions.checkNotNull(trackerDeviceComponent);
                Preconditions.checkNotNull(stringInstance);

                return new VirtualFencesComponentImpl(trackerDeviceComponent, stringInstance);
            }
        }

        private static final class SettingsServiceProvider implements Provider<SettingsService> {

            private final TrackerDeviceComponent component;

            SettingsServiceProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public SettingsService get() {

                // The device component is called on every get, with no caching here. A null from
                // it raises an exception instead of reaching the repository factory.
                return Preconditions.checkNotNullFromComponent(component.getSettingsService());
            }
        }

        private static final class TrackerDependencyProvider implements Provider<LocalEventsDispatcher> {

            private final TrackerDeviceComponent component;

            TrackerDependencyProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public LocalEventsDispatcher get() {

                return Preconditions.checkNotNullFromComponent(component.getLocalEventsDispatcher());
            }
        }
    }
}
