package com.alnorel.android.screens.camera.settings.calibration;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.SequenceGenerator;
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
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.di.PetcUtilityModule;
import com.alnorel.android.petc.api.di.PetcUtilityModule_ProvideSequenceGeneratorFactory;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;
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
import com.alnorel.android.screens.camera.settings.base.petc.BaseCameraSettingsPetcContract;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideBaseCameraSettingsPetcPresenterFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePollerFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcUseCase;
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository;
import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ye4;

/**
 * Entry point for building the calibration screen's component. The constructor is private, so
 * instances come only from factory().
 */
public final class DaggerCameraSettingsCalibrationComponent {
  private DaggerCameraSettingsCalibrationComponent() {}

  /**
   * Each call returns a new Factory. Each create() builds a separate set of provider fields, so
   * two components never share these field objects.
   */
  public static CameraSettingsCalibrationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Callers supply only the two parent components. The PetcUtilityModule is built here, so every
   * component gets its own module instance.
   */
  private static final class Factory implements CameraSettingsCalibrationComponent.Factory {
    @Override
    public CameraSettingsCalibrationComponent create(
        AlnorelApplicationComponent appComponent, MappersComponent mappersComponent) {
      gx7.b(appComponent);
      gx7.b(mappersComponent);
      // Both parent components are passed to gx7.b before the implementation is built from them.
      return new CameraSettingsCalibrationComponentImpl(new PetcUtilityModule(), appComponent, mappersComponent);
    }
  }

  /**
   * Holds one provider per dependency. Nothing is built until a provider's get() runs, which here
   * happens only during inject().
   */
  private static final class CameraSettingsCalibrationComponentImpl implements CameraSettingsCalibrationComponent {
    private final CameraSettingsCalibrationComponentImpl self = this;

    private c48<PrivateApi> privateApiProvider;

    private c48<SharedPreferences> getPublicSharedPreferencesProvider;

    private c48<ye4> gsonProvider;

    private c48<CubeRepository> provideCubeRepositoryProvider;

    private c48<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    private c48<Mapper<CubeSettings, CubeSettingsModel>> getCubeSettingsMapperProvider;

    private c48<AlexaRepository> getAlexaRepositoryProvider;

    private c48<PetcRepositorySync> getPetcRepositorySyncProvider;

    private c48<LoadAndAggregateCubeSettingsInfoUseCase> provideLoadAndAggregateCubeSettingsInfoUseCaseProvider;

    private c48<UpdateCameraSettingsUseCase> provideUpdateCameraSettingsUseCaseProvider;

    private c48<Context> getAppContextProvider;

    private c48<UpdateCameraPhotoUseCase> provideUpdateCameraPhotoUseCaseProvider;

    private c48<DeleteCalibrationDataUseCase> provideDeleteCalibrationDataUseCaseProvider;

    private c48<FamilyInviteRespondRepository> provideFamilyInviteRespondRepositoryProvider;

    private c48<DeleteCubeFriendRepository> getDeleteCubeFriendRepositoryProvider;

    private c48<AccountManager> getAccountManagerProvider;

    private c48<GeofencesRepository> provideGeofencesRepositoryProvider;

    private c48<DisconnectCubeUseCase> provideDisconnectCubeUseCaseProvider;

    private c48<UpdateVideoRotationUseCase> provideUpdateVideoRotationUseCaseProvider;

    private c48<ErrorHandler> provideErrorHandlerProvider;

    private c48<CareRepository> getCareRepositoryProvider;

    private c48<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider;

    private c48<NewFeaturesIndicatorRepository> getNewFeaturesIndicatorRepositoryProvider;

    private c48<CameraSettingsInfoContract.Presenter> provideCameraSettingsInfoContractPresenterProvider;

    private c48<String> providePetcSettingsScopeProvider;

    private c48<SuperController> getSuperControllerProvider;

    private c48<SequenceGenerator> provideSequenceGeneratorProvider;

    private c48<CameraPetcSettingsRepository> provideCameraPetcSettingsRepositoryProvider;

    private c48<CameraSettingsPetcUseCase> provideGetFullCameraPetcSettingsUseCaseProvider;

    private c48<GetCameraPetcSettingsUseCase> provideGetCameraPetcSettingsUseCaseProvider;

    private c48<QueueInfoRepository> getQueueInfoRepositoryProvider;

    private c48<Poller> providePollerProvider;

    private c48<PetcQueueInfoUseCase> providePetcQueueInfoUseCaseProvider;

    private c48<BaseCameraSettingsPetcContract.Presenter<BaseCameraSettingsPetcContract.View>> provideBaseCameraSettingsPetcPresenterProvider;

    /**
     * Order matters. Each field must be assigned before a later line passes it to a factory's
     * create(), or that factory receives null. For example, provideCubeRepositoryProvider is set
     * here before the cube-settings use cases that take it.
     */
    private void initialize(final PetcUtilityModule petcUtilityModuleParam,
        final AlnorelApplicationComponent appComponentParam,
        final MappersComponent mappersComponentParam) {
      this.privateApiProvider = new GetPrivateApiProvider(appComponentParam);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(appComponentParam);
      this.gsonProvider = new GetGsonProvider(appComponentParam);
      // The cube repository provider feeds seven later factories across both init methods. Keep it
      // near the top.
      this.provideCubeRepositoryProvider = rx2.c(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(privateApiProvider, getPublicSharedPreferencesProvider, gsonProvider));
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponentParam);
      this.getCubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponentParam);
      this.getAlexaRepositoryProvider = new GetAlexaRepositoryProvider(appComponentParam);
      this.getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(appComponentParam);
      // create() arguments are positional and must follow the factory's own parameter order. Two
      // mapper providers of different generic types sit side by side here.
      this.provideLoadAndAggregateCubeSettingsInfoUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(provideCubeRepositoryProvider, getCubeModelMapperProvider, getCubeSettingsMapperProvider, getAlexaRepositoryProvider, getPetcRepositorySyncProvider));
      this.provideUpdateCameraSettingsUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(provideCubeRepositoryProvider, getCubeSettingsMapperProvider));
      this.getAppContextProvider = new GetAppContextProvider(appComponentParam);
      this.provideUpdateCameraPhotoUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(getAppContextProvider, provideCubeRepositoryProvider));
      this.provideDeleteCalibrationDataUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(provideCubeRepositoryProvider));
      this.provideFamilyInviteRespondRepositoryProvider = rx2.c(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(privateApiProvider));
      this.getDeleteCubeFriendRepositoryProvider = rx2.c(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(privateApiProvider));
      this.getAccountManagerProvider = new GetAccountManagerProvider(appComponentParam);
      this.provideGeofencesRepositoryProvider = rx2.c(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, gsonProvider));
      // Depends on five providers set above, two of which (family invite and delete-friend) exist
      // only for this use case.
      this.provideDisconnectCubeUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(provideCubeRepositoryProvider, provideFamilyInviteRespondRepositoryProvider, getDeleteCubeFriendRepositoryProvider, getAccountManagerProvider, provideGeofencesRepositoryProvider));
      this.provideUpdateVideoRotationUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(provideCubeRepositoryProvider));
      this.provideErrorHandlerProvider = rx2.c(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(gsonProvider, getAppContextProvider));
      this.getCareRepositoryProvider = new GetCareRepositoryProvider(appComponentParam);
      this.provideLoadCareInfoUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
      this.getNewFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(appComponentParam);
      // The widest factory call, with twelve providers in a fixed order. The account manager,
      // error handler and new-features providers passed here are the same fields later given to
      // the petc presenter. Rewiring one of them changes both presenters.
      this.provideCameraSettingsInfoContractPresenterProvider = rx2.c(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(provideLoadAndAggregateCubeSettingsInfoUseCaseProvider, provideUpdateCameraSettingsUseCaseProvider, provideUpdateCameraPhotoUseCaseProvider, provideDeleteCalibrationDataUseCaseProvider, provideDisconnectCubeUseCaseProvider, provideUpdateVideoRotationUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, provideLoadCareInfoUseCaseProvider, getPublicSharedPreferencesProvider, provideGeofencesRepositoryProvider, getNewFeaturesIndicatorRepositoryProvider));
      // Takes no inputs but is read in initialize2 by the petc settings repository factory, so it
      // must stay assigned before initialize2 runs.
      this.providePetcSettingsScopeProvider = rx2.c(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
    }

    /**
     * Reads fields assigned in initialize (the petc scope, cube repository, care repository, cube
     * model mapper, account manager, error handler and new-features providers). It is only valid
     * after initialize has finished.
     */
    private void initialize2(final PetcUtilityModule petcUtilityModuleParam,
        final AlnorelApplicationComponent appComponentParam,
        final MappersComponent mappersComponentParam) {
      this.getSuperControllerProvider = new GetSuperControllerProvider(appComponentParam);
      // The only module-built provider here that is not passed through rx2.c. It is built from the
      // per-component PetcUtilityModule.
      this.provideSequenceGeneratorProvider = PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModuleParam);
      this.provideCameraPetcSettingsRepositoryProvider = rx2.c(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(providePetcSettingsScopeProvider, getSuperControllerProvider, provideSequenceGeneratorProvider));
      // Mixes the petc settings repository with the cube and care repositories and the cube model
      // mapper from initialize.
      this.provideGetFullCameraPetcSettingsUseCaseProvider = rx2.c(CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider, provideCubeRepositoryProvider, getCareRepositoryProvider, getCubeModelMapperProvider));
      this.provideGetCameraPetcSettingsUseCaseProvider = rx2.c(CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider));
      this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(appComponentParam);
      this.providePollerProvider = rx2.c(CameraSettingsPetcModule_ProvidePollerFactory.create());
      // The poller provider is assigned just above and must stay ahead of this line.
      this.providePetcQueueInfoUseCaseProvider = rx2.c(CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(getQueueInfoRepositoryProvider, providePollerProvider));
      this.provideBaseCameraSettingsPetcPresenterProvider = rx2.c(CameraSettingsPetcModule_ProvideBaseCameraSettingsPetcPresenterFactory.create(provideGetFullCameraPetcSettingsUseCaseProvider, provideGetCameraPetcSettingsUseCaseProvider, providePetcQueueInfoUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, getNewFeaturesIndicatorRepositoryProvider));
    }

    /**
     * Sets both presenters on the fragment in place and returns the same instance. The info
     * presenter is injected before the petc presenter. Each call invokes get() on both presenter
     * providers again.
     */
    private CameraSettingsCalibrationFragment injectCameraSettingsCalibrationFragment(
        CameraSettingsCalibrationFragment instance) {
      CameraSettingsCalibrationFragment_MembersInjector.injectInfoPresenter(instance, provideCameraSettingsInfoContractPresenterProvider.get());
      CameraSettingsCalibrationFragment_MembersInjector.injectPetcPresenter(instance, provideBaseCameraSettingsPetcPresenterProvider.get());
      return instance;
    }

    /**
     * Injection is the only public operation. The fragment's fields are filled by the members
     * injector and nothing is returned.
     */
    @Override
    public void inject(CameraSettingsCalibrationFragment instance) {
      injectCameraSettingsCalibrationFragment(instance);
    }

    /**
     * initialize must run before initialize2. The second method reads providers the first assigns,
     * and swapping the calls would hand null providers to its factories.
     */
    private CameraSettingsCalibrationComponentImpl(PetcUtilityModule petcUtilityModuleParam,
        AlnorelApplicationComponent appComponentParam,
        MappersComponent mappersComponentParam) {
      initialize(petcUtilityModuleParam, appComponentParam, mappersComponentParam);
      initialize2(petcUtilityModuleParam, appComponentParam, mappersComponentParam);
    }

    /**
     * Defers to the application component on every get() instead of reading it once here. Whether
     * the same PrivateApi comes back each time is decided by the application component.
     */
    private static final class GetPrivateApiProvider implements c48<PrivateApi> {
      private final AlnorelApplicationComponent appComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PrivateApi get() {
        return gx7.d(appComponent.privateApi());
      }
    }

    /**
     * The shared preferences come from the application component. They are passed both to the cube
     * repository and to the info presenter.
     */
    private static final class GetPublicSharedPreferencesProvider implements c48<SharedPreferences> {
      private final AlnorelApplicationComponent appComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        return gx7.d(appComponent.sharedPreferences());
      }
    }

    /**
     * The ye4 instance is shared by the cube repository, the geofences repository and the error
     * handler.
     */
    private static final class GetGsonProvider implements c48<ye4> {
      private final AlnorelApplicationComponent appComponent;

      GetGsonProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ye4 get() {
        return gx7.d(appComponent.gson());
      }
    }

    /**
     * Reads the mapper from the mappers component on each get(). It is used by both the
     * settings-info use case and the full petc settings use case.
     */
    private static final class GetCubeModelMapperProvider implements c48<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        return gx7.d(mappersComponent.getCubeModelMapper());
      }
    }

    /**
     * Used by the info-loading and settings-update use cases, which map between CubeSettings and
     * CubeSettingsModel.
     */
    private static final class GetCubeSettingsMapperProvider implements c48<Mapper<CubeSettings, CubeSettingsModel>> {
      private final MappersComponent mappersComponent;

      GetCubeSettingsMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<CubeSettings, CubeSettingsModel> get() {
        return gx7.d(mappersComponent.getCubeSettingsMapper());
      }
    }

    private static final class GetAlexaRepositoryProvider implements c48<AlexaRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetAlexaRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AlexaRepository get() {
        return gx7.d(appComponent.alexaRepository());
      }
    }

    private static final class GetPetcRepositorySyncProvider implements c48<PetcRepositorySync> {
      private final AlnorelApplicationComponent appComponent;

      GetPetcRepositorySyncProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PetcRepositorySync get() {
        return gx7.d(appComponent.petcRepositorySync());
      }
    }

    /**
     * The Context reaches the photo update use case, the geofences repository and the error
     * handler through this one provider.
     */
    private static final class GetAppContextProvider implements c48<Context> {
      private final AlnorelApplicationComponent appComponent;

      GetAppContextProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return gx7.d(appComponent.context());
      }
    }

    /**
     * Used by the disconnect use case and by both presenters.
     */
    private static final class GetAccountManagerProvider implements c48<AccountManager> {
      private final AlnorelApplicationComponent appComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountManager get() {
        return gx7.d(appComponent.accountManager());
      }
    }

    /**
     * Feeds the care info use case and the full petc settings use case.
     */
    private static final class GetCareRepositoryProvider implements c48<CareRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CareRepository get() {
        return gx7.d(appComponent.careRepository());
      }
    }

    private static final class GetNewFeaturesIndicatorRepositoryProvider implements c48<NewFeaturesIndicatorRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NewFeaturesIndicatorRepository get() {
        return gx7.d(appComponent.newFeaturesIndicatorRepository());
      }
    }

    /**
     * The SuperController is read only by the camera petc settings repository, together with the
     * scope string and sequence generator.
     */
    private static final class GetSuperControllerProvider implements c48<SuperController> {
      private final AlnorelApplicationComponent appComponent;

      GetSuperControllerProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SuperController get() {
        return gx7.d(appComponent.superController());
      }
    }

    /**
     * Read only by the queue info use case, which also takes the poller.
     */
    private static final class GetQueueInfoRepositoryProvider implements c48<QueueInfoRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetQueueInfoRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public QueueInfoRepository get() {
        return gx7.d(appComponent.queueInfoRepository());
      }
    }
  }
}
