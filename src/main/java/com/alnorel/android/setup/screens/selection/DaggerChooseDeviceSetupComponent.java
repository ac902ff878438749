/*
 * Builds the object graph for the device-selection setup screen on top of an application
 * component. The ChooseDeviceSetupComponentImpl constructor wires, once, a chain of providers that
 * ends in the presenter. The load-devices use case, an availability mapper fed by Firebase Remote
 * Config, the device-type mapper, the superapp manager and an error handler fed by app context and
 * Gson all go into the presenter factory. Most are wrapped in DoubleCheck, so each is created on
 * first get and then reused for the life of that component instance. The superapp manager, by
 * contrast, is requested from the app component on every get.
 */
package com.alnorel.android.setup.screens.selection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.superapp.SuperappManager;

public final class DaggerChooseDeviceSetupComponent {

    public static final class ChooseDeviceSetupComponentImpl implements ChooseDeviceSetupComponent {
        public final AlnorelApplicationComponent appComponent;
        public final Provider<DeviceSetupAvailabilityMapper> deviceSetupAvailabilityMapperProvider;
        public final Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider;
        public final Provider<NewSetupDeviceTypeToLegacyDeviceTypeMapper> newSetupDeviceTypeToLegacyDeviceTypeMapperProvider;
        public final Provider<ChooseDeviceSetupPresenter> presenterProvider;
        public final Provider<SuperappManager> superappManagerProvider;

        /**
         * Like the three adapters after it, forwards get to a single app-component accessor and
         * caches nothing itself.
         */
        public static final class GetAppContextProvider implements Provider {
            public final AlnorelApplicationComponent appComponent;

            public GetAppContextProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public final Object get() {
                return this.appComponent.context();
            }
        }

        public static final class GetGsonProvider implements Provider {
            public final AlnorelApplicationComponent appComponent;

            public GetGsonProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public final Object get() {
                return this.appComponent.gson();
            }
        }

        public static final class GetFirebaseRemoteConfigProvider implements Provider {
            public final AlnorelApplicationComponent appComponent;

            public GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public final Object get() {
                return this.appComponent.firebaseRemoteConfig();
            }
        }

        public static final class GetSuperappManagerProvider implements Provider {
            public final AlnorelApplicationComponent appComponent;

            public GetSuperappManagerProvider(AlnorelApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public final Object get() {
                SuperappManager manager = this.appComponent.superappManager();
                // Throws if the app component yields null, whereas the other adapters return
                // whatever they get.
                Preconditions.checkNotNullFromComponent(manager);
                return manager;
            }
        }

        public ChooseDeviceSetupComponentImpl(AlnorelApplicationComponent appComponent) {
            this.appComponent = appComponent;
            // The factory comes from a shared holder; DoubleCheck makes one use case per
            // component.
            this.loadDevicesUseCaseProvider = DoubleCheck.provider(ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory.InstanceHolder.instance);
            // Remote Config reaches the availability mapper through an adapter provider.
            this.deviceSetupAvailabilityMapperProvider = DoubleCheck.provider(new ChooseDeviceSetupModule_ProvideDeviceSetupAvailabilityMapperFactory(new GetFirebaseRemoteConfigProvider(appComponent)));
            this.newSetupDeviceTypeToLegacyDeviceTypeMapperProvider = DoubleCheck.provider(ChooseDeviceSetupModule_ProvideNewSetupDeviceTypeToLegacyDeviceTypeMapperFactory.InstanceHolder.INSTANCE);
            this.superappManagerProvider = new GetSuperappManagerProvider(appComponent);
            // Assigned last because it reads the provider fields set above, which would still be
            // null if this ran earlier. The error handler provider is built inline and held only
            // by the presenter factory.
            this.presenterProvider = DoubleCheck.provider(new ChooseDeviceSetupModule_ProvidePresenterFactory(this.loadDevicesUseCaseProvider, this.deviceSetupAvailabilityMapperProvider, this.newSetupDeviceTypeToLegacyDeviceTypeMapperProvider, this.superappManagerProvider, DoubleCheck.provider(new ChooseDeviceSetupModule_ProvideErrorHandlerFactory(new GetAppContextProvider(appComponent), new GetGsonProvider(appComponent)))));
        }
    }

    public static final class Factory implements ChooseDeviceSetupComponent.Factory {
    }
}
