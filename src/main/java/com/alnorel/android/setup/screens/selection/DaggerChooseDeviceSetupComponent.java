package com.alnorel.android.setup.screens.selection;

import com.hl.symetec.Checks;
import com.hl.symetec.InstanceProvider;
import com.hl.symetec.ScopedProviders;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.superapp.SuperappManager;

public final class DaggerChooseDeviceSetupComponent {

    /**
     * Builds the device-selection graph from the application component. Providers wrapped in
     * ScopedProviders.of are shared within this component. The superapp manager provider is not
     * wrapped, so it asks appComponent on every get().
     */
    public static final class ChooseDeviceSetupComponentImpl implements ChooseDeviceSetupComponent {
        public final AlnorelApplicationComponent appComponent;
        public final InstanceProvider<DeviceSetupAvailabilityMapper> deviceSetupAvailabilityMapperProvider;
        public final InstanceProvider<LoadDevicesUseCase> loadDevicesUseCaseProvider;
        public final InstanceProvider<NewSetupDeviceTypeToLegacyDeviceTypeMapper> newSetupDeviceTypeToLegacyDeviceTypeMapperProvider;
        public final InstanceProvider<ChooseDeviceSetupContract.Presenter> presenterProvider;
        public final InstanceProvider<SuperappManager> superappManagerProvider;

        /**
         * Each Get*Provider calls appComponent when get() runs, not when the provider is
         * constructed.
         */
        public static final class GetAppContextProvider implements InstanceProvider {
            public final AlnorelApplicationComponent appComponent;

            public GetAppContextProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public final Object get() {
                return this.appComponent.getAppContext();
            }
        }

        public static final class GetGsonProvider implements InstanceProvider {
            public final AlnorelApplicationComponent appComponent;

            public GetGsonProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public final Object get() {
                return this.appComponent.getGson();
            }
        }

        public static final class GetFirebaseRemoteConfigProvider implements InstanceProvider {
            public final AlnorelApplicationComponent appComponent;

            public GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public final Object get() {
                return this.appComponent.getFirebaseRemoteConfig();
            }
        }

        public static final class GetSuperappManagerProvider implements InstanceProvider {
            public final AlnorelApplicationComponent appComponent;

            public GetSuperappManagerProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public final Object get() {
                SuperappManager manager = this.appComponent.getSuperappManager();
                // This is the only provider here that rejects a null value, via Checks.notNull.
                Checks.notNull(manager);
                return manager;
            }
        }

        public ChooseDeviceSetupComponentImpl(AlnorelApplicationComponent appComponent) {
            this.appComponent = appComponent;
            // These fields are final and are passed on by presenterProvider, so they must be
            // assigned before it.
            this.loadDevicesUseCaseProvider = ScopedProviders.of(ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory.InstanceHolder.INSTANCE);
            this.deviceSetupAvailabilityMapperProvider = ScopedProviders.of(new ChooseDeviceSetupModule_ProvideDeviceSetupAvailabilityMapperFactory(new GetFirebaseRemoteConfigProvider(appComponent)));
            this.newSetupDeviceTypeToLegacyDeviceTypeMapperProvider = ScopedProviders.of(ChooseDeviceSetupModule_ProvideNewSetupDeviceTypeToLegacyDeviceTypeMapperFactory.InstanceHolder.INSTANCE);
            this.superappManagerProvider = new GetSuperappManagerProvider(appComponent);
            // The error handler provider is scoped but kept in no field. Only the presenter
            // factory can reach it.
            this.presenterProvider = ScopedProviders.of(new ChooseDeviceSetupModule_ProvidePresenterFactory(this.loadDevicesUseCaseProvider, this.deviceSetupAvailabilityMapperProvider, this.newSetupDeviceTypeToLegacyDeviceTypeMapperProvider, this.superappManagerProvider, ScopedProviders.of(new ChooseDeviceSetupModule_ProvideErrorHandlerFactory(new GetAppContextProvider(appComponent), new GetGsonProvider(appComponent)))));
        }
    }

    public static final class Factory implements ChooseDeviceSetupComponent.Factory {
    }
}
