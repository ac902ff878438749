/*
 * Builds the dependency graph that supplies the version fragment's presenter. The factory checks
 * the application and mappers components for null and creates a component whose initialize wires
 * two kinds of providers. Adapter providers fetch shared objects from those parent components on
 * every request. Module factories are wrapped in DoubleCheck, so each repository and use case is
 * built once per component. The presenter provider sits at the end of this chain, and inject hands
 * the fragment that one cached presenter.
 */
package com.alnorel.android.screens.camera.settings.version;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.Mapper;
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

@SuppressWarnings("ALL")
public final class DaggerCameraSettingsVersionComponent {
    private DaggerCameraSettingsVersionComponent() {
    }

    /**
     * This is the only way to obtain a component, since the outer class has only a private
     * constructor.
     */
    public static CameraSettingsVersionComponent.Factory factory() {
        return new DaggerCameraSettingsVersionComponent.Factory();
    }

    /**
     * Stateless. Both parents are required, and Preconditions.checkNotNull throws
     * NullPointerException on null, so a missing parent fails here instead of on first use.
     */
    private static final class Factory implements CameraSettingsVersionComponent.Factory {
        private Factory() {
        }

        @Override
        public CameraSettingsVersionComponent create(AlnorelApplicationComponent applicationComponent, MappersComponent mappersComponent) {
            Preconditions.checkNotNull(applicationComponent);
            Preconditions.checkNotNull(mappersComponent);
            return new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl(applicationComponent, mappersComponent);
        }
    }

    /**
     * Its provider fields are assigned once in initialize and not reassigned after, so the graph
     * is fixed for the component's lifetime.
     */
    private static final class CameraSettingsVersionComponentImpl implements CameraSettingsVersionComponent {
        /**
         * Cached once per component, so the load, settings-update, photo, calibration, disconnect
         * and rotation use cases all share one repository instance.
         */
        private Provider<CubeRepository> cubeRepository;
        /**
         * Neither mapper provider is cached here; each get asks MappersComponent again.
         */
        private Provider<Mapper<Cube, CubeModel>> cubeModelMapper;
        private Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapper;
        private Provider<AlexaRepository> alexaRepository;
        private Provider<PetcRepositorySync> petcRepositorySyncProvider;
        private Provider<LoadAndAggregateCubeSettingsInfoUseCase> loadAndAggregateCubeSettingsInfoUseCase;
        private Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCase;
        /**
         * The application context is read from the parent on each request; the photo use case, the
         * geofences repository and the error handler take this provider.
         */
        private Provider<Context> appContextProvider;
        private Provider<UpdateCameraPhotoUseCase> updateCameraPhotoUseCase;
        private Provider<DeleteCalibrationDataUseCase> deleteCalibrationDataUseCase;
        private Provider<FamilyInviteRespondRepository> familyInviteRespondRepository;
        private Provider<DeleteCubeFriendRepository> deleteCubeFriendRepository;
        /**
         * Passed both to the disconnect use case and straight to the presenter.
         */
        private Provider<AccountManager> accountManagerProvider;
        private Provider<GeofencesRepository> geofencesRepository;
        private Provider<DisconnectCubeUseCase> disconnectCubeUseCase;
        private Provider<UpdateVideoRotationUseCase> updateVideoRotationUseCase;
        private Provider<ErrorHandler> errorHandler;
        private Provider<CareRepository> careRepositoryProvider;
        private Provider<LoadCareInfoUseCase> loadCareInfoUseCase;
        private Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorProvider;
        /**
         * Cached, so repeated inject calls on the same component hand out the same presenter.
         */
        private Provider<CameraSettingsInfoContract.Presenter> presenterProvider;
        /**
         * Preferences go into the cube repository and also straight into the presenter.
         */
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<Gson> gsonProvider;
        private Provider<PrivateApi> privateApiProvider;
        private final CameraSettingsVersionComponentImpl component;

        /**
         * The constructor only records itself and delegates all wiring to initialize.
         */
        private CameraSettingsVersionComponentImpl(AlnorelApplicationComponent applicationComponent, MappersComponent mappersComponent) {
            component = this;
            initialize(applicationComponent, mappersComponent);
        }

        /**
         * Order matters here. A factory's create receives the provider objects these fields hold
         * at the moment of the call, so each field must be assigned before any line that passes it
         * on. Moving privateApiProvider below cubeRepository, for example, would hand a null
         * provider to the repository factory.
         */
        private void initialize(AlnorelApplicationComponent applicationComponent, MappersComponent mappersComponent) {
            this.privateApiProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetPrivateApiProvider(applicationComponent);
            this.sharedPreferencesProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetPublicSharedPreferencesProvider(applicationComponent);
            this.gsonProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetGsonProvider(applicationComponent);
            // DoubleCheck builds the repository on the first get and returns that same instance
            // afterwards; its factory takes the API, preferences and Gson providers.
            this.cubeRepository = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(this.privateApiProvider, this.sharedPreferencesProvider, this.gsonProvider));
            this.cubeModelMapper = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetCubeModelMapperProvider(mappersComponent);
            this.cubeSettingsMapper = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetCubeSettingsMapperProvider(mappersComponent);
            this.alexaRepository = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetAlexaRepositoryProvider(applicationComponent);
            this.petcRepositorySyncProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetPetcRepositorySyncProvider(applicationComponent);
            // The aggregating load use case takes the cube repository, both mappers, the Alexa
            // repository and the sync repository, and is cached like the other use cases.
            this.loadAndAggregateCubeSettingsInfoUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(this.cubeRepository, this.cubeModelMapper, this.cubeSettingsMapper, this.alexaRepository, this.petcRepositorySyncProvider));
            this.updateCameraSettingsUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(this.cubeRepository, this.cubeSettingsMapper));
            this.appContextProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetAppContextProvider(applicationComponent);
            // The photo update needs the application context as well as the cube repository.
            this.updateCameraPhotoUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(this.appContextProvider, this.cubeRepository));
            this.deleteCalibrationDataUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(this.cubeRepository));
            // The invite-response and cube-friend repositories each take only the private API;
            // both feed the disconnect use case.
            this.familyInviteRespondRepository = DoubleCheck.provider(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(this.privateApiProvider));
            this.deleteCubeFriendRepository = DoubleCheck.provider(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(this.privateApiProvider));
            this.accountManagerProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetAccountManagerProvider(applicationComponent);
            this.geofencesRepository = DoubleCheck.provider(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(this.appContextProvider, this.gsonProvider));
            // Disconnect has the widest set of inputs among the use cases: the cube repository,
            // both family-related repositories, the account manager and the geofences repository.
            this.disconnectCubeUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(this.cubeRepository, this.familyInviteRespondRepository, this.deleteCubeFriendRepository, this.accountManagerProvider, this.geofencesRepository));
            this.updateVideoRotationUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(this.cubeRepository));
            // The error handler is built from Gson and the context and cached once per component.
            this.errorHandler = DoubleCheck.provider(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(this.gsonProvider, this.appContextProvider));
            this.careRepositoryProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetCareRepositoryProvider(applicationComponent);
            // Care info is cached, but the repository provider it takes asks the parent on each
            // call.
            this.loadCareInfoUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(this.careRepositoryProvider));
            this.newFeaturesIndicatorProvider = new DaggerCameraSettingsVersionComponent.CameraSettingsVersionComponentImpl.GetNewFeaturesIndicatorRepositoryProvider(applicationComponent);
            // The presenter takes twelve providers, so every one of them must be assigned above
            // this line.
            this.presenterProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(this.loadAndAggregateCubeSettingsInfoUseCase, this.updateCameraSettingsUseCase, this.updateCameraPhotoUseCase, this.deleteCalibrationDataUseCase, this.disconnectCubeUseCase, this.updateVideoRotationUseCase, this.accountManagerProvider, this.errorHandler, this.loadCareInfoUseCase, this.sharedPreferencesProvider, this.geofencesRepository, this.newFeaturesIndicatorProvider));
        }

        /**
         * Calling presenterProvider.get() here means the first injection creates the presenter,
         * and later injections on this component reuse it.
         */
        private CameraSettingsVersionFragment injectFragment(CameraSettingsVersionFragment fragment) {
            CameraSettingsVersionFragment_MembersInjector.injectPresenter(fragment, this.presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(CameraSettingsVersionFragment fragment) {
            this.injectFragment(fragment);
        }

        /**
         * Each Get…Provider below asks its parent component for the dependency on every get()
         * call. It passes the result through Preconditions.checkNotNullFromComponent before returning it.
         */
        private static final class GetNewFeaturesIndicatorRepositoryProvider implements Provider<NewFeaturesIndicatorRepository> {
            /**
             * The parent component is held rather than the repository, so the lookup runs again on
             * each get.
             */
            private final AlnorelApplicationComponent component;

            GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public NewFeaturesIndicatorRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.newFeaturesIndicatorRepository());
            }
        }

        private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
            private final AlnorelApplicationComponent component;

            GetCareRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public CareRepository get() {
                // A null from the parent becomes a NullPointerException here instead of reaching
                // the care use case.
                return Preconditions.checkNotNullFromComponent(this.component.careRepository());
            }
        }

        private static final class GetAccountManagerProvider implements Provider<AccountManager> {
            private final AlnorelApplicationComponent component;

            GetAccountManagerProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public AccountManager get() {
                // Not cached, so the disconnect use case and the presenter each receive whatever
                // the parent returns when they call get.
                return Preconditions.checkNotNullFromComponent(this.component.accountManager());
            }
        }

        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent component;

            GetAppContextProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                // The context is not cached here, unlike the use cases built from it.
                return Preconditions.checkNotNullFromComponent(this.component.context());
            }
        }

        private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
            private final AlnorelApplicationComponent component;

            GetPetcRepositorySyncProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public PetcRepositorySync get() {
                // Feeds only the aggregating load use case.
                return Preconditions.checkNotNullFromComponent(this.component.petcRepositorySync());
            }
        }

        private static final class GetAlexaRepositoryProvider implements Provider<AlexaRepository> {
            private final AlnorelApplicationComponent component;

            GetAlexaRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public AlexaRepository get() {
                // Also feeds only the aggregating load use case.
                return Preconditions.checkNotNullFromComponent(this.component.alexaRepository());
            }
        }

        private static final class GetCubeSettingsMapperProvider implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
            private final MappersComponent component;

            GetCubeSettingsMapperProvider(MappersComponent component) {
                this.component = component;
            }

            @Override
            public Mapper<CubeSettings, CubeSettingsModel> get() {
                // Shared by the aggregating load use case and the settings-update use case.
                return Preconditions.checkNotNullFromComponent(this.component.getCubeSettingsMapper());
            }
        }

        private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
            private final MappersComponent component;

            GetCubeModelMapperProvider(MappersComponent component) {
                this.component = component;
            }

            @Override
            public Mapper<Cube, CubeModel> get() {
                // Feeds only the aggregating load use case.
                return Preconditions.checkNotNullFromComponent(this.component.getCubeModelMapper());
            }
        }

        /**
         * Gson is the type the application component's gson() returns. It feeds the cube
         * repository, geofences and the error handler.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            /**
             * Without caching, each factory that takes this provider calls gson() on the parent
             * itself.
             */
            private final AlnorelApplicationComponent component;

            GetGsonProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.component.gson());
            }
        }

        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AlnorelApplicationComponent component;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public SharedPreferences get() {
                // Nothing here caches the preferences object, so repeated gets depend on what the
                // parent returns each time.
                return Preconditions.checkNotNullFromComponent(this.component.sharedPreferences());
            }
        }

        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            private final AlnorelApplicationComponent component;

            GetPrivateApiProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public PrivateApi get() {
                // The private API reaches the cube repository and the invite-response and
                // cube-friend repositories through this one provider.
                return Preconditions.checkNotNullFromComponent(this.component.privateApi());
            }
        }
    }
}
