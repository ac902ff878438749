package com.alnorel.tracker.settings.fence;

import com.symetec.c05;
import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.TrackerDependency;
import com.symetec.TrackerDeviceComponent;
import com.symetec.VirtualFenceApi;
import com.symetec.VirtualFenceApiFactory;
import com.symetec.VirtualFencesActivityMembersInjector;
import com.symetec.VirtualFencesViewModelFactory;
import com.alnorel.tracker.data.api.service.SettingsService;

/**
 * Wires the virtual fences list screen from a TrackerDeviceComponent and one String.
 */
public final class VirtualFencesComponent {

    public static VirtualFencesInjector.InjectorFactory create() {
        return new VirtualFencesComponentImpl.VirtualFencesComponentFactory();
    }

    private static final class VirtualFencesComponentImpl implements VirtualFencesInjector {

        private final VirtualFencesComponentImpl self = this;

        private c48<String> stringProvider;

        private c48<SettingsService> settingsServiceProvider;

        private c48<TrackerDependency> trackerDependencyProvider;

        private c48<VirtualFenceApi> fenceDaoProvider;

        private c48<VirtualFencesViewModel> presenterProvider;

        private VirtualFencesComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                           String stringInstance) {

            this.initialize(trackerDeviceComponent, stringInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final String stringInstance) {

            this.stringProvider =
                    c05.a(stringInstance);

            this.settingsServiceProvider =
                    new SettingsServiceProvider(trackerDeviceComponent);

            // Must come after settingsServiceProvider. create receives that field's current value,
            // so moving this line earlier would pass it null.
            this.fenceDaoProvider =
                    rx2.c(VirtualFenceApiFactory.create(settingsServiceProvider));

            // Does not depend on fenceDaoProvider; it only has to be set before presenterProvider
            // below.
            this.trackerDependencyProvider =
                    new TrackerDependencyProvider(trackerDeviceComponent);

            // The order stringProvider, fenceDaoProvider, trackerDependencyProvider matches
            // VirtualFencesViewModelFactory.create's parameters.
            this.presenterProvider =
                    rx2.c(VirtualFencesViewModelFactory.create(stringProvider, fenceDaoProvider, trackerDependencyProvider));
        }

        /**
         * The interface names this method attach, not inject as in the other settings components.
         */
        @Override
        public void attach(VirtualFencesActivity instance) {
            injectActivity(instance);
        }

        private VirtualFencesActivity injectActivity(VirtualFencesActivity instance) {

            // Passes the provider itself; no view model is created here.
            VirtualFencesActivityMembersInjector.injectViewModelProvider(instance, presenterProvider);

            return instance;
        }

        private static final class VirtualFencesComponentFactory implements InjectorFactory {

            @Override
            public VirtualFencesInjector create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    String stringInstance) {

                // Both arguments pass through gx7.b before construction.
                gx7.b(trackerDeviceComponent);
                gx7.b(stringInstance);

                return new VirtualFencesComponentImpl(trackerDeviceComponent, stringInstance);
            }
        }

        private static final class SettingsServiceProvider implements c48<SettingsService> {

            private final TrackerDeviceComponent component;

            SettingsServiceProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public SettingsService get() {

                // Queried on each get(); the service is not stored here.
                return gx7.d(component.settingsService());
            }
        }

        private static final class TrackerDependencyProvider implements c48<TrackerDependency> {

            private final TrackerDeviceComponent component;

            TrackerDependencyProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public TrackerDependency get() {

                // Same pattern: only the component is kept, and each get() asks it again.
                return gx7.d(component.trackerDependency());
            }
        }
    }
}
