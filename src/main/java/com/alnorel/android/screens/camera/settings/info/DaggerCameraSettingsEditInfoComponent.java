/*
 * Builds and wires the object graph that one camera-settings edit-info screen needs, then injects
 * it into a CameraSettingsEditInfoFragment. The static factory() hands out a Factory, whose
 * create() checks both parent components and builds one CameraSettingsEditInfoComponentImpl. That
 * impl's constructor runs initialize() once, which turns parent-component getters into Provider
 * adapters and feeds them, in dependency order, into module factories wrapped with DoubleCheck.
 * The result is a single memoized presenter that sits on top of six use cases. Every later
 * inject() call only reads from this finished graph, so initialize() must have completed before
 * any fragment is injected.
 */
package com.alnorel.android.screens.camera.settings.info;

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
import com.alnorel.android.helpers.pickimage.PickImageHelper_Factory;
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

public final class DaggerCameraSettingsEditInfoComponent {
    /**
     * The private constructor means the class is never instantiated; all access goes through the
     * static factory() method.
     */
    private DaggerCameraSettingsEditInfoComponent() {
    }

    /**
     * Each call returns a new, stateless Factory, so callers may keep or discard it freely.
     * Nothing is cached at this level.
     */
    public static CameraSettingsEditInfoComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Makes one component from the application and mappers components. Both arguments pass through
     * Preconditions.checkNotNull before the impl is constructed.
     */
    private static final class Factory implements CameraSettingsEditInfoComponent.Factory {
        @Override
        public CameraSettingsEditInfoComponent create(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
            // The checks run before the impl is built, so a null parent fails at once with a
            // NullPointerException. Without them the failure would surface later, inside some
            // adapter's lazy get().
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(mappersComponent);
            // Each create() call builds a separate impl with its own DoubleCheck caches. Two
            // components therefore never share a presenter, a cube repository or any other
            // module-built object.
            return new CameraSettingsEditInfoComponentImpl(alnorelApplicationComponent, mappersComponent);
        }
    }

    private static final class CameraSettingsEditInfoComponentImpl implements CameraSettingsEditInfoComponent {
        /**
         * The fields are not final and are assigned only in initialize(). Those holding
         * Get*Provider adapters re-query a parent component on every get(). Those built through
         * DoubleCheck.provider keep the first instance they produce for the life of this impl.
         */
        private Provider<AccountManager> accountManagerProvider;
        private Provider<AlexaRepository> alexaRepositoryProvider;
        private Provider<Context> appContextProvider;
        private Provider<CareRepository> careRepositoryProvider;
        private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;
        /**
         * This is the memoized cube repository. Because DoubleCheck returns the same instance on
         * every get(), all six of its consumers operate on one repository object within this
         * component.
         */
        private Provider<CubeRepository> cubeRepository;
        private Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;
        private Provider<DeleteCalibrationDataUseCase> deleteCalibrationDataUseCase;
        private Provider<DeleteCubeFriendRepository> deleteCubeFriendRepository;
        private Provider<DisconnectCubeUseCase> disconnectCubeUseCase;
        private Provider<ErrorHandler> errorHandler;
        private Provider<FamilyInviteRespondRepository> familyInviteRespondRepository;
        private Provider<GeofencesRepository> geofencesRepository;
        private Provider<Gson> gsonProvider;
        private final CameraSettingsEditInfoComponentImpl impl = this;
        private Provider<LoadAndAggregateCubeSettingsInfoUseCase> loadAndAggregateCubeSettingsInfoUseCase;
        private Provider<LoadCareInfoUseCase> loadCareInfoUseCase;
        private Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;
        /**
         * This is the top of the graph and the only provider that inject() reads directly. Every
         * other field exists to feed it, either directly or through a use case.
         */
        private Provider<CameraSettingsInfoContract.Presenter> presenterProvider;
        private Provider<PetcRepositorySync> petcRepositorySyncProvider;
        private Provider<PrivateApi> privateApiProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<UpdateCameraPhotoUseCase> updateCameraPhotoUseCase;
        private Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCase;
        private Provider<UpdateVideoRotationUseCase> updateVideoRotationUseCase;

        /**
         * Looks up PrivateApi lazily: every get() asks the parent component again and returns the
         * result through Preconditions.checkNotNullFromComponent. Nothing is stored here, so the parent decides the lifetime. The
         * other Get*Provider classes below follow the same pattern for their own getter.
         */
        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public PrivateApi get() {
                // Dagger's checkNotNullFromComponent throws a NullPointerException if the parent
                // returns null. As a result, a consumer of this adapter receives either a non-null
                // PrivateApi or an exception, never null.
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.privateApi());
            }
        }

        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public SharedPreferences get() {
                // This preferences adapter is used twice: it feeds the cube repository factory and
                // is also passed directly to the presenter.
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.sharedPreferences());
            }
        }

        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.gson());
            }
        }

        /**
         * The two mapper adapters read from MappersComponent rather than the application
         * component. They are the only reason create() requires that second parent.
         */
        private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
            private final MappersComponent mappersComponent;

            GetCubeModelMapperProvider(MappersComponent mappersComponent2) {
                this.mappersComponent = mappersComponent2;
            }

            @Override
            public Mapper<Cube, CubeModel> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getCubeModelMapper());
            }
        }

        private static final class GetCubeSettingsMapperProvider implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
            private final MappersComponent mappersComponent;

            GetCubeSettingsMapperProvider(MappersComponent mappersComponent2) {
                this.mappersComponent = mappersComponent2;
            }

            @Override
            public Mapper<CubeSettings, CubeSettingsModel> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getCubeSettingsMapper());
            }
        }

        private static final class GetAlexaRepositoryProvider implements Provider<AlexaRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAlexaRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public AlexaRepository get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.alexaRepository());
            }
        }

        private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPetcRepositorySyncProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public PetcRepositorySync get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.petcRepositorySync());
            }
        }

        /**
         * The application context adapter feeds three module-built objects: the photo-update use
         * case, the geofences repository and the error handler.
         */
        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.context());
            }
        }

        private static final class GetAccountManagerProvider implements Provider<AccountManager> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public AccountManager get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.accountManager());
            }
        }

        private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public CareRepository get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.careRepository());
            }
        }

        private static final class GetNewFeaturesIndicatorRepositoryProvider implements Provider<NewFeaturesIndicatorRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public NewFeaturesIndicatorRepository get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.newFeaturesIndicatorRepository());
            }
        }

        /**
         * The order of assignments matters. Each factory's create() captures the Provider
         * references it is given at that moment, so every provider must be assigned before it is
         * passed in. For example, cubeRepository is set before the loadAndAggregate use case at
         * 263 receives it; if the two lines were swapped, that factory would hold null.
         */
        private void initialize(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
            this.privateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponent);
            this.sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
            // The local variable and the field refer to the same adapter object. The cube
            // repository factory receives the local, while the geofences and error-handler
            // factories later read the field; either way, the same provider is used.
            GetGsonProvider getGsonProvider = new GetGsonProvider(alnorelApplicationComponent);
            this.gsonProvider = getGsonProvider;
            // Six consumers share the cube repository: load-and-aggregate, update settings, update
            // photo, delete calibration, disconnect and update video rotation. Like every
            // module-built dependency here, it is wrapped with DoubleCheck.provider. The plain Get*Provider
            // adapters are not.
            this.cubeRepository = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(this.privateApiProvider, this.sharedPreferencesProvider, getGsonProvider));
            this.cubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
            this.cubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponent);
            this.alexaRepositoryProvider = new GetAlexaRepositoryProvider(alnorelApplicationComponent);
            GetPetcRepositorySyncProvider getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(alnorelApplicationComponent);
            this.petcRepositorySyncProvider = getPetcRepositorySyncProvider;
            // Loading and aggregating settings draws on five sources: the shared cube repository,
            // both mappers, the Alexa repository and the Petc sync repository. The last of these
            // is passed as the local, which is identical to the field set just above.
            this.loadAndAggregateCubeSettingsInfoUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(this.cubeRepository, this.cubeModelMapperProvider, this.cubeSettingsMapperProvider, this.alexaRepositoryProvider, getPetcRepositorySyncProvider));
            // Updating settings needs only the shared cube repository and the settings mapper; the
            // cube model mapper is not passed here.
            this.updateCameraSettingsUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(this.cubeRepository, this.cubeSettingsMapperProvider));
            this.appContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
            // The context adapter must be assigned on the previous line, because this factory
            // captures it now.
            this.updateCameraPhotoUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(this.appContextProvider, this.cubeRepository));
            this.deleteCalibrationDataUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(this.cubeRepository));
            // The family-invite and delete-friend repositories are each built only from the
            // private API provider. They are memoized separately and used only by the disconnect
            // use case below.
            this.familyInviteRespondRepository = DoubleCheck.provider(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(this.privateApiProvider));
            this.deleteCubeFriendRepository = DoubleCheck.provider(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(this.privateApiProvider));
            this.accountManagerProvider = new GetAccountManagerProvider(alnorelApplicationComponent);
            // The local c and the field geofencesRepository hold the same memoized provider. The
            // disconnect use case receives c and the presenter receives the field, so both obtain
            // the same GeofencesRepository instance from this component.
            Provider<GeofencesRepository> c = DoubleCheck.provider(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(this.appContextProvider, this.gsonProvider));
            this.geofencesRepository = c;
            // Disconnecting combines five providers: the cube repository, the invite-respond and
            // delete-friend repositories, the account manager and geofences. Every one of them is
            // assigned above this line.
            this.disconnectCubeUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(this.cubeRepository, this.familyInviteRespondRepository, this.deleteCubeFriendRepository, this.accountManagerProvider, c));
            // Like delete-calibration, the video-rotation use case depends only on the shared cube
            // repository.
            this.updateVideoRotationUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(this.cubeRepository));
            // The error handler is built from Gson and the application context. It does not use
            // any of the repositories.
            this.errorHandler = DoubleCheck.provider(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(this.gsonProvider, this.appContextProvider));
            GetCareRepositoryProvider getCareRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
            this.careRepositoryProvider = getCareRepositoryProvider;
            // The care-info use case receives the local adapter. The field assigned on the line
            // above refers to the same object.
            this.loadCareInfoUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
            GetNewFeaturesIndicatorRepositoryProvider getNewFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(alnorelApplicationComponent);
            this.newFeaturesIndicatorRepositoryProvider = getNewFeaturesIndicatorRepositoryProvider;
            // The presenter factory takes twelve providers: the six use cases, the account
            // manager, the error handler, care info, shared preferences, geofences and
            // new-features indicators. Because the result is wrapped in DoubleCheck, the presenter
            // is constructed on the first get() and reused after that.
            this.presenterProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(this.loadAndAggregateCubeSettingsInfoUseCase, this.updateCameraSettingsUseCase, this.updateCameraPhotoUseCase, this.deleteCalibrationDataUseCase, this.disconnectCubeUseCase, this.updateVideoRotationUseCase, this.accountManagerProvider, this.errorHandler, this.loadCareInfoUseCase, this.sharedPreferencesProvider, this.geofencesRepository, getNewFeaturesIndicatorRepositoryProvider));
        }

        /**
         * Injection pulls from the finished graph. The first call triggers construction of the
         * presenter and, transitively, any use cases and repositories it needs; later calls reuse
         * those instances.
         */
        private CameraSettingsEditInfoFragment injectCameraSettingsEditInfoFragment(CameraSettingsEditInfoFragment cameraSettingsEditInfoFragment) {
            // Since presenterProvider is memoized, injecting a second fragment through the same
            // component gives it the same presenter instance as the first.
            CameraSettingsEditInfoFragment_MembersInjector.injectPresenter(cameraSettingsEditInfoFragment, this.presenterProvider.get());
            // The pick-image helper is not memoized: PickImageHelper_Factory.newInstance() runs on
            // every injection, so each fragment receives its own helper.
            CameraSettingsEditInfoFragment_MembersInjector.injectPickImageHelper(cameraSettingsEditInfoFragment, PickImageHelper_Factory.newInstance());
            return cameraSettingsEditInfoFragment;
        }

        @Override
        public void inject(CameraSettingsEditInfoFragment cameraSettingsEditInfoFragment) {
            injectCameraSettingsEditInfoFragment(cameraSettingsEditInfoFragment);
        }

        /**
         * Private, so only Factory.create reaches it. Both parent components have already gone
         * through Preconditions.checkNotNull by then.
         */
        private CameraSettingsEditInfoComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
            // initialize() runs exactly once per impl, here in the constructor. After construction
            // every provider field is set, which is what inject() relies on.
            initialize(alnorelApplicationComponent, mappersComponent);
        }
    }
}
