package com.alnorel.android.screens.camera.settings.version;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ye4;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.avs.AlexaRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideCubeRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideErrorHandlerFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.DeleteCalibrationDataUseCase;
import com.alnorel.android.screens.camera.settings.base.info.DisconnectCubeUseCase;
import com.alnorel.android.screens.camera.settings.base.info.LoadAndAggregateCubeSettingsInfoUseCase;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraPhotoUseCase;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;
import com.alnorel.android.screens.camera.settings.base.info.UpdateVideoRotationUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository;

/**
 * Builds the dependency graph for the version screen from the application component and the
 * mappers component. Each create call yields a new, separate graph.
 */
@SuppressWarnings("ALL")
public final class DaggerCameraSettingsVersionComponent {
    private DaggerCameraSettingsVersionComponent() {
    }

    public static CameraSettingsVersionComponent.Factory factory() {
        return new DaggerCameraSettingsVersionComponent.Factory();
    }

    /**
     * Stateless. Every create call builds a new CameraSettingsVersionComponentImpl from the two
     * components passed in.
     */
    private static final class Factory implements CameraSettingsVersionComponent.Factory {
        private Factory() {
        }

        @Override
        public CameraSettingsVersionComponent create(AlnorelApplicationComponent applicationComponent, MappersComponent mappersComponent) {
            gx7.b(applicationComponent);
            gx7.b(mappersComponent);
            return new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl(applicationComponent, mappersComponent);
        }
    }

    /**
     * Holds one provider per dependency. All fields are filled once in initialize() from the
     * constructor and are not reassigned afterwards.
     */
    private static final class CameraSettingsVersionComponentImpl implements CameraSettingsVersionComponent {
        private c48<CubeRepository> cubeRepository;
        private c48<Mapper<Cube, CubeModel>> cubeModelMapper;
        private c48<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapper;
        private c48<AlexaRepository> alexaRepository;
        private c48<PetcRepositorySync> petcRepositorySyncProvider;
        private c48<LoadAndAggregateCubeSettingsInfoUseCase> loadAndAggregateCubeSettingsInfoUseCase;
        private c48<UpdateCameraSettingsUseCase> updateCameraSettingsUseCase;
        private c48<Context> appContextProvider;
        private c48<UpdateCameraPhotoUseCase> updateCameraPhotoUseCase;
        private c48<DeleteCalibrationDataUseCase> deleteCalibrationDataUseCase;
        private c48<FamilyInviteRespondRepository> familyInviteRespondRepository;
        private c48<DeleteCubeFriendRepository> deleteCubeFriendRepository;
        private c48<AccountManager> accountManagerProvider;
        private c48<GeofencesRepository> geofencesRepository;
        private c48<DisconnectCubeUseCase> disconnectCubeUseCase;
        private c48<UpdateVideoRotationUseCase> updateVideoRotationUseCase;
        private c48<ErrorHandler> errorHandler;
        private c48<CareRepository> careRepositoryProvider;
        private c48<LoadCareInfoUseCase> loadCareInfoUseCase;
        private c48<NewFeaturesIndicatorRepository> newFeaturesIndicatorProvider;
        private c48<CameraSettingsInfoContract.Presenter> presenterProvider;
        private c48<SharedPreferences> sharedPreferencesProvider;
        private c48<ye4> gsonProvider;
        private c48<PrivateApi> privateApiProvider;
        private final CameraSettingsVersionComponentImpl component;

        private CameraSettingsVersionComponentImpl(AlnorelApplicationComponent applicationComponent, MappersComponent mappersComponent) {
            component = this;
            initialize(applicationComponent, mappersComponent);
        }

        /**
         * Order matters. Each factory receives the provider fields as they are at that moment, so
         * a field must be assigned above every line that passes it in. Moving a line above its
         * inputs would hand the factory null.
         */
        private void initialize(AlnorelApplicationComponent applicationComponent, MappersComponent mappersComponent) {
            // These three feed the cube repository below, so they are assigned first.
            this.privateApiProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetPrivateApiProvider(applicationComponent);
            this.sharedPreferencesProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetPublicSharedPreferencesProvider(applicationComponent);
            this.gsonProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetGsonProvider(applicationComponent);
            // cubeRepository is shared by the load, settings, photo, calibration, disconnect and
            // rotation use cases that follow.
            this.cubeRepository = rx2.c(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(this.privateApiProvider, this.sharedPreferencesProvider, this.gsonProvider));
            // Both mappers come from the mappers component. Every other outside dependency comes
            // from the application component.
            this.cubeModelMapper = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetCubeModelMapperProvider(mappersComponent);
            this.cubeSettingsMapper = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetCubeSettingsMapperProvider(mappersComponent);
            this.alexaRepository = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetAlexaRepositoryProvider(applicationComponent);
            this.petcRepositorySyncProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetPetcRepositorySyncProvider(applicationComponent);
            // Takes the cube repository, both mappers, the Alexa repository and the petc sync
            // provider, all assigned above.
            this.loadAndAggregateCubeSettingsInfoUseCase = rx2.c(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(this.cubeRepository, this.cubeModelMapper, this.cubeSettingsMapper, this.alexaRepository, this.petcRepositorySyncProvider));
            this.updateCameraSettingsUseCase = rx2.c(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(this.cubeRepository, this.cubeSettingsMapper));
            // appContextProvider is first used on the next line, and later by geofences and the
            // error handler.
            this.appContextProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetAppContextProvider(applicationComponent);
            this.updateCameraPhotoUseCase = rx2.c(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(this.appContextProvider, this.cubeRepository));
            this.deleteCalibrationDataUseCase = rx2.c(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(this.cubeRepository));
            this.familyInviteRespondRepository = rx2.c(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(this.privateApiProvider));
            this.deleteCubeFriendRepository = rx2.c(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(this.privateApiProvider));
            this.accountManagerProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetAccountManagerProvider(applicationComponent);
            this.geofencesRepository = rx2.c(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(this.appContextProvider, this.gsonProvider));
            // Depends on the two repositories created just above, plus the account manager and
            // geofences, so it must come after all four.
            this.disconnectCubeUseCase = rx2.c(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(this.cubeRepository, this.familyInviteRespondRepository, this.deleteCubeFriendRepository, this.accountManagerProvider, this.geofencesRepository));
            this.updateVideoRotationUseCase = rx2.c(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(this.cubeRepository));
            this.errorHandler = rx2.c(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(this.gsonProvider, this.appContextProvider));
            this.careRepositoryProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetCareRepositoryProvider(applicationComponent);
            this.loadCareInfoUseCase = rx2.c(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(this.careRepositoryProvider));
            this.newFeaturesIndicatorProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetNewFeaturesIndicatorRepositoryProvider(applicationComponent);
            // Built last because it takes twelve providers from above. accountManagerProvider,
            // sharedPreferencesProvider and geofencesRepository are also inputs to earlier
            // entries.
            this.presenterProvider = rx2.c(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(this.loadAndAggregateCubeSettingsInfoUseCase, this.updateCameraSettingsUseCase, this.updateCameraPhotoUseCase, this.deleteCalibrationDataUseCase, this.disconnectCubeUseCase, this.updateVideoRotationUseCase, this.accountManagerProvider, this.errorHandler, this.loadCareInfoUseCase, this.sharedPreferencesProvider, this.geofencesRepository, this.newFeaturesIndicatorProvider));
        }

        private CameraSettingsVersionFragment injectFragment(CameraSettingsVersionFragment fragment) {
            // get() is called at injection time. Injecting the same fragment twice overwrites its
            // presenter field.
            CameraSettingsVersionFragment_MembersInjector.injectPresenter(fragment, this.presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(CameraSettingsVersionFragment fragment) {
            this.injectFragment(fragment);
        }

        /**
         * Each Get…Provider below asks its parent component for the dependency on every get()
         * call. It passes the result through gx7.d before returning it.
         */
        private static final class GetNewFeaturesIndicatorRepositoryProvider implements c48<NewFeaturesIndicatorRepository> {
            private final AlnorelApplicationComponent component;

            GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public NewFeaturesIndicatorRepository get() {
                return gx7.d(this.component.newFeaturesIndicatorRepository());
            }
        }

        private static final class GetCareRepositoryProvider implements c48<CareRepository> {
            private final AlnorelApplicationComponent component;

            GetCareRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public CareRepository get() {
                return gx7.d(this.component.careRepository());
            }
        }

        private static final class GetAccountManagerProvider implements c48<AccountManager> {
            private final AlnorelApplicationComponent component;

            GetAccountManagerProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public AccountManager get() {
                return gx7.d(this.component.accountManager());
            }
        }

        private static final class GetAppContextProvider implements c48<Context> {
            private final AlnorelApplicationComponent component;

            GetAppContextProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                return gx7.d(this.component.context());
            }
        }

        private static final class GetPetcRepositorySyncProvider implements c48<PetcRepositorySync> {
            private final AlnorelApplicationComponent component;

            GetPetcRepositorySyncProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public PetcRepositorySync get() {
                return gx7.d(this.component.petcRepositorySync());
            }
        }

        private static final class GetAlexaRepositoryProvider implements c48<AlexaRepository> {
            private final AlnorelApplicationComponent component;

            GetAlexaRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public AlexaRepository get() {
                return gx7.d(this.component.alexaRepository());
            }
        }

        /**
         * Reads from the mappers component, not the application component.
         */
        private static final class GetCubeSettingsMapperProvider implements c48<Mapper<CubeSettings, CubeSettingsModel>> {
            private final MappersComponent component;

            GetCubeSettingsMapperProvider(MappersComponent component) {
                this.component = component;
            }

            @Override
            public Mapper<CubeSettings, CubeSettingsModel> get() {
                return gx7.d(this.component.getCubeSettingsMapper());
            }
        }

        /**
         * Reads from the mappers component, not the application component.
         */
        private static final class GetCubeModelMapperProvider implements c48<Mapper<Cube, CubeModel>> {
            private final MappersComponent component;

            GetCubeModelMapperProvider(MappersComponent component) {
                this.component = component;
            }

            @Override
            public Mapper<Cube, CubeModel> get() {
                return gx7.d(this.component.getCubeModelMapper());
            }
        }

        /**
         * ye4 is the type the application component's gson() returns. It feeds the cube
         * repository, geofences and the error handler.
         */
        private static final class GetGsonProvider implements c48<ye4> {
            private final AlnorelApplicationComponent component;

            GetGsonProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public ye4 get() {
                return gx7.d(this.component.gson());
            }
        }

        /**
         * Reads the application component's sharedPreferences(). The cube repository and the
         * presenter both receive this provider.
         */
        private static final class GetPublicSharedPreferencesProvider implements c48<SharedPreferences> {
            private final AlnorelApplicationComponent component;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public SharedPreferences get() {
                return gx7.d(this.component.sharedPreferences());
            }
        }

        private static final class GetPrivateApiProvider implements c48<PrivateApi> {
            private final AlnorelApplicationComponent component;

            GetPrivateApiProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public PrivateApi get() {
                return gx7.d(this.component.privateApi());
            }
        }
    }
}
