package com.alnorel.tracker.settings.fence.management;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.FenceValidatorFactory;
import com.symetec.LocationProviderClient;
import com.symetec.MeasurementUnit;
import com.symetec.TrackerDependency;
import com.symetec.TrackerDeviceComponent;
import com.symetec.VirtualFenceApi;
import com.symetec.VirtualFenceEditViewModelFactory;
import com.symetec.VirtualFenceManagementActivityMembersInjector;
import com.symetec.VirtualFenceManagementApiFactory;
import com.symetec.VirtualFencesMapRenderer;
import com.symetec.VirtualFencesMapRendererFactory;
import com.alnorel.tracker.data.api.service.SettingsService;

/**
 * Wires the fence edit screen from a TrackerDeviceComponent, a String, an optional
 * VirtualFenceConfig and a MeasurementUnit. Besides the view model provider, it injects a settings
 * repository and a map renderer.
 */
public final class VirtualFenceManagementComponent {

    public static FenceManagementView.Factory create() {
        return new VirtualFenceManagementComponentImpl.VirtualFenceManagementComponentFactory();
    }

    private static final class VirtualFenceManagementComponentImpl implements FenceManagementView {

        private final VirtualFenceManagementComponentImpl self = this;

        /**
         * Kept only for injectActivity, which reads the settings repository straight from it
         * instead of through a provider field.
         */
        private final TrackerDeviceComponent component;

        private Provider<String> stringProvider;

        private Provider<Context> contextProvider;

        private Provider<VirtualFenceConfig> configProvider;

        private Provider<TrackerDependency> dependencyProvider;

        private Provider<LocationProviderClient> dataProvider;

        private Provider<SettingsService> settingsServiceProvider;

        private Provider<VirtualFenceApi> fenceDaoProvider;

        private Provider<FenceValidator> presenterFactoryProvider;

        private Provider<MeasurementUnit> extraProvider;

        private Provider<VirtualFenceEditViewModel> presenterProvider;

        private Provider<VirtualFencesMapRenderer> menuProvider;

        private VirtualFenceManagementComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                                    String stringInstance,
                                                    VirtualFenceConfig configInstance,
                                                    MeasurementUnit extraInstance) {

            // Assigned before initialize runs, although initialize works from its parameter, not
            // from this field.
            this.component = trackerDeviceComponent;

            this.initialize(trackerDeviceComponent, stringInstance, configInstance, extraInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final String stringInstance,
                                final VirtualFenceConfig configInstance,
                                final MeasurementUnit extraInstance) {

            this.stringProvider =
                    InstanceFactory.create(stringInstance);

            this.contextProvider =
                    new ContextProvider(trackerDeviceComponent);

            // The config is optional and may be null.
            this.configProvider =
                    InstanceFactory.createNullable(configInstance);

            this.dependencyProvider =
                    new TrackerDependencyProvider(trackerDeviceComponent);

            this.dataProvider =
                    new LocationProviderClientProvider(trackerDeviceComponent);

            this.settingsServiceProvider =
                    new SettingsServiceProvider(trackerDeviceComponent);

            // Must follow settingsServiceProvider, whose current value create receives. It uses
            // VirtualFenceManagementApiFactory, not the VirtualFenceApiFactory used by the fences
            // list.
            this.fenceDaoProvider =
                    DoubleCheck.provider(VirtualFenceManagementApiFactory.create(settingsServiceProvider));

            // Takes no inputs, so it only needs to be set before presenterProvider.
            this.presenterFactoryProvider =
                    DoubleCheck.provider(FenceValidatorFactory.create());

            this.extraProvider =
                    InstanceFactory.create(extraInstance);

            // Needs all eight providers assigned above. The positional order must match
            // VirtualFenceEditViewModelFactory.create: string, context, config, dependency,
            // location client, fence api, validator, measurement unit.
            this.presenterProvider =
                    DoubleCheck.provider(VirtualFenceEditViewModelFactory.create(stringProvider, contextProvider, configProvider, dependencyProvider, dataProvider, fenceDaoProvider, presenterFactoryProvider, extraProvider));

            // presenterProvider does not use this; only injectActivity reads it.
            this.menuProvider =
                    DoubleCheck.provider(VirtualFencesMapRendererFactory.create());
        }

        @Override
        public void inject(VirtualFenceManagementActivity instance) {
            injectActivity(instance);
        }

        private VirtualFenceManagementActivity injectActivity(VirtualFenceManagementActivity instance) {

            // The activity receives the view model as a provider, but the repository and the
            // renderer as values obtained now, during injection.
            VirtualFenceManagementActivityMembersInjector.injectViewModelProvider(instance, presenterProvider);

            // Asked from the component on each injection, with no provider field in between.
            VirtualFenceManagementActivityMembersInjector.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(component.settingsRepository()));

            // get() runs here, so the renderer is obtained before inject returns.
            VirtualFenceManagementActivityMembersInjector.injectMapRenderer(instance, menuProvider.get());

            return instance;
        }

        private static final class VirtualFenceManagementComponentFactory implements Factory {

            @Override
            public FenceManagementView create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    String stringInstance,
                    VirtualFenceConfig configInstance,
                    MeasurementUnit extraInstance) {

                // configInstance is the only argument not passed through gx7.b; initialize handles
                // it through c05.b instead.
                Preconditions.checkNotNull(trackerDeviceComponent);
                Preconditions.checkNotNull(stringInstance);
                Preconditions.checkNotNull(extraInstance);

                return new VirtualFenceManagementComponentImpl(trackerDeviceComponent, stringInstance, configInstance, extraInstance);
            }
        }

        /**
         * The context, dependency, location client and settings service providers below all keep
         * only the component and query it on every get().
         */
        private static final class ContextProvider implements Provider<Context> {

            private final TrackerDeviceComponent component;

            ContextProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public Context get() {

                return Preconditions.checkNotNullFromComponent(component.context());
            }
        }

        private static final class TrackerDependencyProvider implements Provider<TrackerDependency> {

            private final TrackerDeviceComponent component;

            TrackerDependencyProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public TrackerDependency get() {

                return Preconditions.checkNotNullFromComponent(component.trackerDependency());
            }
        }

        private static final class LocationProviderClientProvider implements Provider<LocationProviderClient> {

            private final TrackerDeviceComponent component;

            LocationProviderClientProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public LocationProviderClient get() {

                return Preconditions.checkNotNullFromComponent(component.locationProviderClient());
            }
        }

        private static final class SettingsServiceProvider implements Provider<SettingsService> {

            private final TrackerDeviceComponent component;

            SettingsServiceProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public SettingsService get() {

                return Preconditions.checkNotNullFromComponent(component.settingsService());
            }
        }
    }
}
