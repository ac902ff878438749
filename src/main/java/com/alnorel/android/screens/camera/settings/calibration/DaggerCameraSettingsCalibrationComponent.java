/*
 * Builds the object graph for the camera calibration settings screen and injects its two
 * presenters, an info presenter and a PETC presenter, into CameraSettingsCalibrationFragment. A
 * caller gets a factory, passes it the application and mapper components, and receives a component
 * whose constructor wires every provider field in two passes. No repository, use case or presenter
 * exists until inject() asks for the presenters; those objects are then built on demand. Bridge
 * providers call the parent components again on every get(). All but one of the module-built
 * providers are wrapped in DoubleCheck, so each builds its object once per component instance.
 */
package com.alnorel.android.screens.camera.settings.calibration;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.SequenceGenerator;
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
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

/**
 * Entry point for building the component. The private constructor leaves factory() as the only way
 * in.
 */
public final class DaggerCameraSettingsCalibrationComponent {
  private DaggerCameraSettingsCalibrationComponent() {}

  /**
   * Returns a new, stateless Factory on each call. No component exists until create is called on
   * it.
   */
  public static CameraSettingsCalibrationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Every component this factory creates gets its own new PetcUtilityModule, so that module is
   * never shared between component instances.
   */
  private static final class Factory implements CameraSettingsCalibrationComponent.Factory {
    @Override
    public CameraSettingsCalibrationComponent create(
        AlnorelApplicationComponent appComponent, MappersComponent mappersComponent) {
      // A null parent fails here with NullPointerException, rather than later when a bridge
      // provider first calls into it during inject.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(mappersComponent);
      // Both parent components are passed to Preconditions.checkNotNull before the implementation is built from them.
      return new CameraSettingsCalibrationComponentImpl(new PetcUtilityModule(), appComponent, mappersComponent);
    }
  }

  /**
   * Holds one provider field per binding. Both presenter providers are memoized, so every fragment
   * injected through the same instance receives the same two presenter objects.
   */
  private static final class CameraSettingsCalibrationComponentImpl implements CameraSettingsCalibrationComponent {
    private final CameraSettingsCalibrationComponentImpl self = this;

    /**
     * Read by the cube repository, family invite repository and delete-friend repository
     * factories. Each get() asks the application component again.
     */
    private Provider<PrivateApi> privateApiProvider;

    /**
     * Passed both to the cube repository factory and straight to the info presenter factory.
     */
    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Memoized, so one CubeRepository serves the aggregate, update-settings, photo,
     * delete-calibration, disconnect and video-rotation use cases, and the full PETC settings use
     * case wired in initialize2.
     */
    private Provider<CubeRepository> provideCubeRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    private Provider<Mapper<CubeSettings, CubeSettingsModel>> getCubeSettingsMapperProvider;

    private Provider<AlexaRepository> getAlexaRepositoryProvider;

    private Provider<PetcRepositorySync> getPetcRepositorySyncProvider;

    private Provider<LoadAndAggregateCubeSettingsInfoUseCase> provideLoadAndAggregateCubeSettingsInfoUseCaseProvider;

    private Provider<UpdateCameraSettingsUseCase> provideUpdateCameraSettingsUseCaseProvider;

    /**
     * Feeds the photo use case, the geofences repository and the error handler.
     */
    private Provider<Context> getAppContextProvider;

    private Provider<UpdateCameraPhotoUseCase> provideUpdateCameraPhotoUseCaseProvider;

    private Provider<DeleteCalibrationDataUseCase> provideDeleteCalibrationDataUseCaseProvider;

    private Provider<FamilyInviteRespondRepository> provideFamilyInviteRespondRepositoryProvider;

    private Provider<DeleteCubeFriendRepository> getDeleteCubeFriendRepositoryProvider;

    /**
     * Not memoized here. It is consumed by the disconnect use case and by both presenters, each of
     * which receives whatever accountManager() returns when its graph is built.
     */
    private Provider<AccountManager> getAccountManagerProvider;

    /**
     * Memoized, so the disconnect use case and the info presenter are handed the same geofences
     * repository instance.
     */
    private Provider<GeofencesRepository> provideGeofencesRepositoryProvider;

    private Provider<DisconnectCubeUseCase> provideDisconnectCubeUseCaseProvider;

    private Provider<UpdateVideoRotationUseCase> provideUpdateVideoRotationUseCaseProvider;

    /**
     * Shared by both presenters; because it is memoized, they receive one ErrorHandler instance.
     */
    private Provider<ErrorHandler> provideErrorHandlerProvider;

    /**
     * Assigned in initialize but also read in initialize2, by the full PETC settings use case
     * factory.
     */
    private Provider<CareRepository> getCareRepositoryProvider;

    private Provider<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider;

    private Provider<NewFeaturesIndicatorRepository> getNewFeaturesIndicatorRepositoryProvider;

    private Provider<CameraSettingsInfoContract.Presenter> provideCameraSettingsInfoContractPresenterProvider;

    /**
     * A String binding whose factory takes no inputs. It is read only by the PETC settings
     * repository factory.
     */
    private Provider<String> providePetcSettingsScopeProvider;

    private Provider<SuperController> getSuperControllerProvider;

    private Provider<SequenceGenerator> provideSequenceGeneratorProvider;

    /**
     * Memoized, so the full-settings and get-settings use cases share one
     * CameraPetcSettingsRepository.
     */
    private Provider<CameraPetcSettingsRepository> provideCameraPetcSettingsRepositoryProvider;

    private Provider<CameraSettingsPetcUseCase> provideGetFullCameraPetcSettingsUseCaseProvider;

    private Provider<GetCameraPetcSettingsUseCase> provideGetCameraPetcSettingsUseCaseProvider;

    private Provider<QueueInfoRepository> getQueueInfoRepositoryProvider;

    /**
     * Built by a factory with no inputs and read only by the queue info use case.
     */
    private Provider<Poller> providePollerProvider;

    private Provider<PetcQueueInfoUseCase> providePetcQueueInfoUseCaseProvider;

    private Provider<BaseCameraSettingsPetcContract.Presenter<BaseCameraSettingsPetcContract.View>> provideBaseCameraSettingsPetcPresenterProvider;

    /**
     * First wiring pass. Each factory create call reads the fields passed to it at that moment, so
     * fields are assigned in dependency order; moving a line above the assignment of one of its
     * inputs would hand that factory a null provider. Only provider objects are made here.
     */
    private void initialize(final PetcUtilityModule petcUtilityModuleParam,
        final AlnorelApplicationComponent appComponentParam,
        final MappersComponent mappersComponentParam) {
      this.privateApiProvider = new GetPrivateApiProvider(appComponentParam);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(appComponentParam);
      this.gsonProvider = new GetGsonProvider(appComponentParam);
      // All three inputs are bridge providers assigned just above. The repository itself is only
      // constructed on the first get().
      this.provideCubeRepositoryProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(privateApiProvider, getPublicSharedPreferencesProvider, gsonProvider));
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponentParam);
      this.getCubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponentParam);
      this.getAlexaRepositoryProvider = new GetAlexaRepositoryProvider(appComponentParam);
      this.getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(appComponentParam);
      // Draws on the cube repository, both mappers, and the Alexa and PETC sync repositories.
      // Building it therefore triggers a call into the application or mapper component for each
      // bridge input that is read.
      this.provideLoadAndAggregateCubeSettingsInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(provideCubeRepositoryProvider, getCubeModelMapperProvider, getCubeSettingsMapperProvider, getAlexaRepositoryProvider, getPetcRepositorySyncProvider));
      this.provideUpdateCameraSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(provideCubeRepositoryProvider, getCubeSettingsMapperProvider));
      this.getAppContextProvider = new GetAppContextProvider(appComponentParam);
      this.provideUpdateCameraPhotoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(getAppContextProvider, provideCubeRepositoryProvider));
      this.provideDeleteCalibrationDataUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(provideCubeRepositoryProvider));
      this.provideFamilyInviteRespondRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(privateApiProvider));
      this.getDeleteCubeFriendRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(privateApiProvider));
      this.getAccountManagerProvider = new GetAccountManagerProvider(appComponentParam);
      this.provideGeofencesRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, gsonProvider));
      // Of its five inputs, four are memoized here (cube, family invite, delete-friend, geofences)
      // and one is the account manager bridge.
      this.provideDisconnectCubeUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(provideCubeRepositoryProvider, provideFamilyInviteRespondRepositoryProvider, getDeleteCubeFriendRepositoryProvider, getAccountManagerProvider, provideGeofencesRepositoryProvider));
      this.provideUpdateVideoRotationUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(provideCubeRepositoryProvider));
      this.provideErrorHandlerProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(gsonProvider, getAppContextProvider));
      this.getCareRepositoryProvider = new GetCareRepositoryProvider(appComponentParam);
      this.provideLoadCareInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
      this.getNewFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(appComponentParam);
      // Takes twelve providers. The last of them, the new-features indicator bridge, is assigned
      // one line above, which is why the presenter is wired at this point.
      this.provideCameraSettingsInfoContractPresenterProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(provideLoadAndAggregateCubeSettingsInfoUseCaseProvider, provideUpdateCameraSettingsUseCaseProvider, provideUpdateCameraPhotoUseCaseProvider, provideDeleteCalibrationDataUseCaseProvider, provideDisconnectCubeUseCaseProvider, provideUpdateVideoRotationUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, provideLoadCareInfoUseCaseProvider, getPublicSharedPreferencesProvider, provideGeofencesRepositoryProvider, getNewFeaturesIndicatorRepositoryProvider));
      // Assigned at the end of the first pass because initialize2 passes it to the PETC settings
      // repository factory.
      this.providePetcSettingsScopeProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
    }

    /**
     * Second wiring pass, which must run after initialize. It reads the scope, cube repository,
     * care repository, cube model mapper, account manager, error handler and new-features
     * providers, all of which are assigned there.
     */
    private void initialize2(final PetcUtilityModule petcUtilityModuleParam,
        final AlnorelApplicationComponent appComponentParam,
        final MappersComponent mappersComponentParam) {
      // Bridge to superController(); its only consumer is the PETC settings repository factory two
      // lines below.
      this.getSuperControllerProvider = new GetSuperControllerProvider(appComponentParam);
      // The only module-built provider here that is not passed through DoubleCheck.provider. It is built from the
      // per-component PetcUtilityModule.
      this.provideSequenceGeneratorProvider = PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModuleParam);
      // Combines the memoized scope string, the super controller bridge and the unmemoized
      // sequence generator provider into one memoized repository.
      this.provideCameraPetcSettingsRepositoryProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(providePetcSettingsScopeProvider, getSuperControllerProvider, provideSequenceGeneratorProvider));
      // Mixes the PETC settings repository from this pass with the cube repository, care
      // repository and cube model mapper from the first pass.
      this.provideGetFullCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider, provideCubeRepositoryProvider, getCareRepositoryProvider, getCubeModelMapperProvider));
      this.provideGetCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider));
      this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(appComponentParam);
      this.providePollerProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePollerFactory.create());
      // Pairs the queue info bridge with the memoized poller.
      this.providePetcQueueInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(getQueueInfoRepositoryProvider, providePollerProvider));
      // Shares the account manager, error handler and new-features providers with the info
      // presenter. The error handler is memoized, so both presenters hold the same handler.
      this.provideBaseCameraSettingsPetcPresenterProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideBaseCameraSettingsPetcPresenterFactory.create(provideGetFullCameraPetcSettingsUseCaseProvider, provideGetCameraPetcSettingsUseCaseProvider, providePetcQueueInfoUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, getNewFeaturesIndicatorRepositoryProvider));
    }

    /**
     * Sets the info presenter before the PETC presenter. On the first call, each get() builds that
     * presenter's subgraph. The cube repository is memoized, so it is the same instance whichever
     * presenter's graph creates it first. Later calls return the cached presenters.
     */
    private CameraSettingsCalibrationFragment injectCameraSettingsCalibrationFragment(
        CameraSettingsCalibrationFragment instance) {
      CameraSettingsCalibrationFragment_MembersInjector.injectInfoPresenter(instance, provideCameraSettingsInfoContractPresenterProvider.get());
      CameraSettingsCalibrationFragment_MembersInjector.injectPetcPresenter(instance, provideBaseCameraSettingsPetcPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CameraSettingsCalibrationFragment instance) {
      // Mutates the fragment in place; the returned instance is ignored. A second fragment
      // injected through this component receives the same presenters as the first.
      injectCameraSettingsCalibrationFragment(instance);
    }

    /**
     * The constructor runs both passes in order. Swapping them would leave the second pass reading
     * unassigned fields.
     */
    private CameraSettingsCalibrationComponentImpl(PetcUtilityModule petcUtilityModuleParam,
        AlnorelApplicationComponent appComponentParam,
        MappersComponent mappersComponentParam) {
      // The first pass is split from the second only by ordering; both receive the same three
      // arguments.
      initialize(petcUtilityModuleParam, appComponentParam, mappersComponentParam);
      initialize2(petcUtilityModuleParam, appComponentParam, mappersComponentParam);
    }

    /**
     * Bridge to the application component. Every get() calls privateApi() again, with no caching,
     * and checkNotNullFromComponent throws NullPointerException if the parent returns null.
     */
    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent appComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PrivateApi get() {
        // Because this provider is not memoized, whether consumers share one PrivateApi depends on
        // what privateApi() returns.
        return Preconditions.checkNotNullFromComponent(appComponent.privateApi());
      }
    }

    /**
     * Same bridge pattern, reading sharedPreferences(). A null result fails on get(), not at
     * construction.
     */
    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent appComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        // Called once for the cube repository and once for the info presenter, when each is built.
        return Preconditions.checkNotNullFromComponent(appComponent.sharedPreferences());
      }
    }

    /**
     * The Gson instance is shared by the cube repository, the geofences repository and the error
     * handler.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      /**
       * Held only so that get() can call gson() lazily.
       */
      private final AlnorelApplicationComponent appComponent;

      GetGsonProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // Not cached here: each consumer factory gets whatever gson() returns at the moment it is
        // built.
        return Preconditions.checkNotNullFromComponent(appComponent.gson());
      }
    }

    /**
     * Bridge to the mapper component rather than the application component, with the same null
     * check on each get().
     */
    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        // Read by the aggregate use case and the full PETC settings use case.
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeModelMapper());
      }
    }

    /**
     * Same mapper-component bridge, for the cube settings mapper.
     */
    private static final class GetCubeSettingsMapperProvider implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
      private final MappersComponent mappersComponent;

      GetCubeSettingsMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<CubeSettings, CubeSettingsModel> get() {
        // Read by the aggregate and update-settings use cases.
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeSettingsMapper());
      }
    }

    /**
     * Application-component bridge whose only consumer is the aggregate use case.
     */
    private static final class GetAlexaRepositoryProvider implements Provider<AlexaRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetAlexaRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AlexaRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.alexaRepository());
      }
    }

    /**
     * Application-component bridge whose only consumer is the aggregate use case.
     */
    private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
      private final AlnorelApplicationComponent appComponent;

      GetPetcRepositorySyncProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PetcRepositorySync get() {
        return Preconditions.checkNotNullFromComponent(appComponent.petcRepositorySync());
      }
    }

    /**
     * Application-component bridge. Its three consumers (photo use case, geofences repository,
     * error handler) each read context() when they are built.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent appComponent;

      GetAppContextProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }

    /**
     * Application-component bridge. Each of its three consumers calls accountManager() separately,
     * since nothing here caches the result.
     */
    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent appComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.accountManager());
      }
    }

    /**
     * Application-component bridge used by both passes: by the care info use case and by the full
     * PETC settings use case.
     */
    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CareRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.careRepository());
      }
    }

    /**
     * Application-component bridge passed to both presenter factories.
     */
    private static final class GetNewFeaturesIndicatorRepositoryProvider implements Provider<NewFeaturesIndicatorRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NewFeaturesIndicatorRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.newFeaturesIndicatorRepository());
      }
    }

    /**
     * Application-component bridge. Its consumer, the PETC settings repository, is memoized, so
     * that repository's instance keeps the controller it was built with.
     */
    private static final class GetSuperControllerProvider implements Provider<SuperController> {
      private final AlnorelApplicationComponent appComponent;

      GetSuperControllerProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SuperController get() {
        return Preconditions.checkNotNullFromComponent(appComponent.superController());
      }
    }

    /**
     * Application-component bridge read only by the queue info use case.
     */
    private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetQueueInfoRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public QueueInfoRepository get() {
        // A null queue info repository from the parent fails here, during the first get() of the
        // PETC presenter's graph.
        return Preconditions.checkNotNullFromComponent(appComponent.queueInfoRepository());
      }
    }
  }
}
