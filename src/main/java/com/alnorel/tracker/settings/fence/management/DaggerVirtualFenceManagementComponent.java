/*
 * Wires the virtual fence management screen from a parent device component and three per-screen
 * values. The factory checks the inputs and builds one component. Its initialize method sets up
 * eleven providers: fixed values, adapters that ask the parent on each get, and memoized providers
 * for the fence repository, validator, view model and map renderer. inject then writes the view
 * model provider, a settings repository and a renderer into the activity's fields. The constructor
 * runs initialize, so the providers are always in place before inject can be called.
 */
package com.alnorel.tracker.settings.fence.management;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.LocationProvider;
import com.symetec.MeasurementUnit;
import com.symetec.LocalEventsDispatcher;
import com.symetec.TrackerDeviceComponent;
import com.symetec.VirtualFenceApi;
import com.symetec.FenceModule_CreateVirtualFencesRepositoryFactory;
import com.symetec.VirtualFenceRenderer;
import com.symetec.VirtualFenceRenderer_Factory;
import com.alnorel.tracker.data.api.service.SettingsService;

public final class DaggerVirtualFenceManagementComponent {

    public static FenceManagementView.Factory factory() {
        return new VirtualFenceManagementComponentImpl.VirtualFenceManagementComponentFactory();
    }

    private static final class VirtualFenceManagementComponentImpl implements FenceManagementView {

        private final VirtualFenceManagementComponentImpl self = this;

        /**
         * Kept because injectActivity reads the settings repository straight from the parent, not
         * through a provider.
         */
        private final TrackerDeviceComponent component;

        private Provider<String> stringProvider;

        private Provider<Context> contextProvider;

        private Provider<VirtualFenceConfig> configProvider;

        private Provider<LocalEventsDispatcher> dependencyProvider;

        private Provider<LocationProvider> dataProvider;

        private Provider<SettingsService> settingsServiceProvider;

        private Provider<VirtualFenceApi> fenceDaoProvider;

        private Provider<FenceValidator> presenterFactoryProvider;

        private Provider<MeasurementUnit> extraProvider;

        private Provider<VirtualFenceEditViewModel> presenterProvider;

        private Provider<VirtualFenceRenderer> menuProvider;

        private VirtualFenceManagementComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                                    String stringInstance,
                                                    VirtualFenceConfig configInstance,
                                                    MeasurementUnit extraInstance) {

            // Set before initialize; initialize gets the component as an argument, but
            // injectActivity needs this field later.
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

            // This adapter and the three below it do not cache: each get calls the parent
            // component again.
            this.contextProvider =
                    new ContextProvider(trackerDeviceComponent);

            // The config is optional and may be null.
            this.configProvider =
                    InstanceFactory.createNullable(configInstance);

            this.dependencyProvider =
                    new TrackerDependencyProvider(trackerDeviceComponent);

            // The location provider comes from the parent's getDataStore().
            this.dataProvider =
                    new LocationProviderClientProvider(trackerDeviceComponent);

            this.settingsServiceProvider =
                    new SettingsServiceProvider(trackerDeviceComponent);

            // Memoized: the fence repository is built once per component, on its first get, from
            // the settings service provider.
            this.fenceDaoProvider =
                    DoubleCheck.provider(FenceModule_CreateVirtualFencesRepositoryFactory.create(settingsServiceProvider));

            // DoubleCheck keeps one validator per component, even though FenceValidator_Factory
            // builds a new one on every get.
            this.presenterFactoryProvider =
                    DoubleCheck.provider(FenceValidator_Factory.create());

            // Unlike the config, the measurement unit must not be null; InstanceFactory.create
            // rejects null.
            this.extraProvider =
                    InstanceFactory.create(extraInstance);

            // Needs all eight providers assigned above. The positional order must match
            // VirtualFenceEditViewModel_Factory.create: string, context, config, dependency,
            // location client, fence api, validator, measurement unit.
            this.presenterProvider =
                    DoubleCheck.provider(VirtualFenceEditViewModel_Factory.create(stringProvider, contextProvider, configProvider, dependencyProvider, dataProvider, fenceDaoProvider, presenterFactoryProvider, extraProvider));

            // One renderer per component; because injectActivity calls get, the renderer is built
            // at injection time rather than lazily.
            this.menuProvider =
                    DoubleCheck.provider(VirtualFenceRenderer_Factory.create());
        }

        @Override
        public void inject(VirtualFenceManagementActivity instance) {
            // The returned activity is not used; injection works by setting its fields.
            injectActivity(instance);
        }

        private VirtualFenceManagementActivity injectActivity(VirtualFenceManagementActivity instance) {

            // The view model provider is handed over unresolved, so the view model is built on the
            // activity's first get; the next two values are resolved now.
            VirtualFenceManagementActivity_MembersInjector.injectViewModelProvider(instance, presenterProvider);

            // A fresh lookup on each inject; if the parent returns null, this throws a
            // NullPointerException.
            VirtualFenceManagementActivity_MembersInjector.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(component.getResourceProvider()));

            VirtualFenceManagementActivity_MembersInjector.injectMapRenderer(instance, menuProvider.get());

            return instance;
        }

        /**
         * Stateless; factory() creates a new one on each call.
         */
        private static final class VirtualFenceManagementComponentFactory implements Factory {

            @Override
            public FenceManagementView create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    String stringInstance,
                    VirtualFenceConfig configInstance,
                    MeasurementUnit extraInstance) {

                // configInstance is the only argument not passed through checkNotNull; initialize handles
                // it through InstanceFactory.createNullable instead.
                Preconditions.checkNotNull(trackerDeviceComponent);
                Preconditions.checkNotNull(stringInstance);
                Preconditions.checkNotNull(extraInstance);

                return new VirtualFenceManagementComponentImpl(trackerDeviceComponent, stringInstance, configInstance, extraInstance);
            }
        }

        private static final class ContextProvider implements Provider<Context> {

            private final TrackerDeviceComponent component;

            ContextProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public Context get() {

                // checkNotNullFromComponent turns a null from the parent into an immediate
                // NullPointerException at get time.
                return Preconditions.checkNotNullFromComponent(component.getContext());
            }
        }

        private static final class TrackerDependencyProvider implements Provider<LocalEventsDispatcher> {

            private final TrackerDeviceComponent component;

            TrackerDependencyProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public LocalEventsDispatcher get() {

                // A null dispatcher from the parent fails here, when the view model is built, not
                // when the component is created.
                return Preconditions.checkNotNullFromComponent(component.getLocalEventsDispatcher());
            }
        }

        private static final class LocationProviderClientProvider implements Provider<LocationProvider> {

            private final TrackerDeviceComponent component;

            LocationProviderClientProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public LocationProvider get() {

                // Same check as the other adapters, applied to the parent's data store.
                return Preconditions.checkNotNullFromComponent(component.getDataStore());
            }
        }

        private static final class SettingsServiceProvider implements Provider<SettingsService> {

            private final TrackerDeviceComponent component;

            SettingsServiceProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public SettingsService get() {

                // Reached only through the memoized fence repository, so it is called at most once
                // per component.
                return Preconditions.checkNotNullFromComponent(component.getSettingsService());
            }
        }
    }
}
