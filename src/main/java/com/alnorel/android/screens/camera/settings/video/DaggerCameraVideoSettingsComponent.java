package com.alnorel.android.screens.camera.settings.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetec.c05;
import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ye4;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.avs.AlexaRepository;
import com.alnorel.android.core.network.NewPrivateApi;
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
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.RetriableView;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideCubeRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideErrorHandlerFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory;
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
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePollerFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcUseCase;
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase;
import com.alnorel.android.screens.camera.settings.base.petc.SetCameraPetcSettingsUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

/**
 * Wires the camera video settings screen from the application component, the mapper component, one
 * fragment and one cube id. Both presenter graphs share the providers built here.
 */
public final class DaggerCameraVideoSettingsComponent {
  /**
   * No instances of this class; components are only obtained through factory().
   */
  private DaggerCameraVideoSettingsComponent() {
  }

  /**
   * Returns a new Factory on each call. Every create on it builds an independent graph with its
   * own providers.
   */
  public static CameraVideoSettingsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CameraVideoSettingsComponent.Factory {
    @Override
    public CameraVideoSettingsComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent, CameraVideoSettingsFragment fragment, long cubeId) {
      // All four arguments go through gx7.b before any object is built, so these calls finish
      // before the component exists.
      gx7.b(alnorelApplicationComponent);
      gx7.b(mappersComponent);
      gx7.b(fragment);
      // The primitive long is boxed here and again when passed to the constructor, which takes a
      // Long.
      gx7.b(cubeId);
      // A new PetcUtilityModule per component, so two components never share one module instance.
      // It is the only input to provideSequenceGeneratorProvider.
      return new CameraVideoSettingsComponentImpl(new PetcUtilityModule(), alnorelApplicationComponent, mappersComponent, fragment, cubeId);
    }
  }

  /**
   * Every provider field is assigned once, in initialize, which runs from the constructor. The
   * inject methods therefore always see a fully built graph.
   */
  private static final class CameraVideoSettingsComponentImpl implements CameraVideoSettingsComponent {
    private final CameraVideoSettingsComponentImpl self = this;

    private c48<CameraVideoSettingsFragment> fragmentProvider;

    private c48<IProgressView> provideIProgressViewProvider;

    private c48<ErrorHandlingView> provideErrorHandlingViewProvider;

    private c48<RetriableView> provideRetriableViewProvider;

    private c48<CameraVideoSettingsInfoViewHolder> provideCameraSettingsOptionViewHolderProvider;

    private c48<CameraVideoSettingsPetcViewHolder> provideCameraSettingsPetcViewHolderProvider;

    private c48<PrivateApi> getPrivateApiProvider;

    private c48<SharedPreferences> getPublicSharedPreferencesProvider;

    private c48<ye4> getGsonProvider;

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

    private c48<SetCameraPetcSettingsUseCase> provideSetCameraPetcSettingsUseCaseProvider;

    private c48<QueueInfoRepository> getQueueInfoRepositoryProvider;

    private c48<Poller> providePollerProvider;

    private c48<PetcQueueInfoUseCase> providePetcQueueInfoUseCaseProvider;

    private c48<NewPrivateApi> getNewPrivateApiProvider;

    private c48<AudioSettingsRepository> provideMuteWhenSpeakSettingsRepositoryProvider;

    private c48<CubeSettingsUseCase> getCubeSettingsUseCaseProvider;

    private c48<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider2;

    private c48<CameraSettingsPetcContract.Presenter> provideCameraSettingsPetcPresenterProvider;

    private CameraVideoSettingsComponentImpl(PetcUtilityModule petcUtilityModule,
        AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent,
        CameraVideoSettingsFragment fragmentParam, Long cubeIdParam) {

      // initialize must run before any inject call; the inject methods read provider fields that
      // stay null until this returns.
      initialize(petcUtilityModule, alnorelApplicationComponent, mappersComponent, fragmentParam, cubeIdParam);

    }

    // Builds the provider graph used by the inject methods below.
    private void initialize(final PetcUtilityModule petcUtilityModule,
        final AlnorelApplicationComponent alnorelApplicationComponent,
        final MappersComponent mappersComponent, final CameraVideoSettingsFragment fragmentParam,
        final Long cubeIdParam) {
      // Order rule for this method: each create call receives the field's value at that moment. A
      // provider must be assigned on an earlier line than any line that passes it; moving a line
      // above its inputs hands null to that factory.
      this.fragmentProvider = c05.a(fragmentParam);
      // The progress, error and retry views are all derived from the fragment given to create, not
      // from any fragment later passed to inject.
      this.provideIProgressViewProvider = rx2.c(CameraVideoSettingsModule_ProvideIProgressViewFactory.create(fragmentProvider));
      this.provideErrorHandlingViewProvider = rx2.c(CameraVideoSettingsModule_ProvideErrorHandlingViewFactory.create(fragmentProvider));
      this.provideRetriableViewProvider = rx2.c(CameraVideoSettingsModule_ProvideRetriableViewFactory.create(fragmentProvider));
      // Both view holders are built from the same four inputs. Despite its name, this field holds
      // the info view holder, which goes into the fragment's injectInfoViewHolder.
      this.provideCameraSettingsOptionViewHolderProvider = rx2.c(CameraVideoSettingsModule_ProvideCameraSettingsOptionViewHolderFactory.create(provideIProgressViewProvider, provideErrorHandlingViewProvider, provideRetriableViewProvider, fragmentProvider));
      this.provideCameraSettingsPetcViewHolderProvider = rx2.c(CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory.create(provideIProgressViewProvider, provideErrorHandlingViewProvider, provideRetriableViewProvider, fragmentProvider));
      // The Get*Provider fields hold no result of their own and ask the application or mapper
      // component on every get. Unlike most providers here, they are not wrapped with rx2.c.
      this.getPrivateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponent);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
      this.getGsonProvider = new GetGsonProvider(alnorelApplicationComponent);
      // The cube repository feeds use cases of both presenters: load, update, photo, calibration,
      // disconnect and rotation for info, plus full petc settings and cube settings for petc. It
      // needs the private API, shared preferences and the ye4 instance, which must be assigned
      // above.
      this.provideCubeRepositoryProvider = rx2.c(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
      this.getCubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponent);
      this.getAlexaRepositoryProvider = new GetAlexaRepositoryProvider(alnorelApplicationComponent);
      this.getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(alnorelApplicationComponent);
      // Needs the cube repository, both mappers, the Alexa repository and the petc sync
      // repository, all assigned above.
      this.provideLoadAndAggregateCubeSettingsInfoUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(provideCubeRepositoryProvider, getCubeModelMapperProvider, getCubeSettingsMapperProvider, getAlexaRepositoryProvider, getPetcRepositorySyncProvider));
      // The info presenter and the petc presenter both use this update use case.
      this.provideUpdateCameraSettingsUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(provideCubeRepositoryProvider, getCubeSettingsMapperProvider));
      this.getAppContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
      this.provideUpdateCameraPhotoUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(getAppContextProvider, provideCubeRepositoryProvider));
      this.provideDeleteCalibrationDataUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(provideCubeRepositoryProvider));
      this.provideFamilyInviteRespondRepositoryProvider = rx2.c(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(getPrivateApiProvider));
      this.getDeleteCubeFriendRepositoryProvider = rx2.c(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(getPrivateApiProvider));
      this.getAccountManagerProvider = new GetAccountManagerProvider(alnorelApplicationComponent);
      this.provideGeofencesRepositoryProvider = rx2.c(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, getGsonProvider));
      // Disconnect draws on five providers, two of them (family invite and delete friend) built
      // from the private API just above.
      this.provideDisconnectCubeUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(provideCubeRepositoryProvider, provideFamilyInviteRespondRepositoryProvider, getDeleteCubeFriendRepositoryProvider, getAccountManagerProvider, provideGeofencesRepositoryProvider));
      this.provideUpdateVideoRotationUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(provideCubeRepositoryProvider));
      // A single error handler provider serves both presenters.
      this.provideErrorHandlerProvider = rx2.c(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(getGsonProvider, getAppContextProvider));
      this.getCareRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
      // This care use case comes from CameraSettingsInfoModule and feeds only the info presenter.
      // The petc presenter gets provideLoadCareInfoUseCaseProvider2 from CameraSettingsPetcModule;
      // the two stay separate fields.
      this.provideLoadCareInfoUseCaseProvider = rx2.c(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
      this.getNewFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(alnorelApplicationComponent);
      // Twelve providers, matched by position to the factory's create parameters. Reordering them
      // can swap two of the same type without a compile error.
      this.provideCameraSettingsInfoContractPresenterProvider = rx2.c(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(provideLoadAndAggregateCubeSettingsInfoUseCaseProvider, provideUpdateCameraSettingsUseCaseProvider, provideUpdateCameraPhotoUseCaseProvider, provideDeleteCalibrationDataUseCaseProvider, provideDisconnectCubeUseCaseProvider, provideUpdateVideoRotationUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, provideLoadCareInfoUseCaseProvider, getPublicSharedPreferencesProvider, provideGeofencesRepositoryProvider, getNewFeaturesIndicatorRepositoryProvider));
      // The scope string comes from a factory with no inputs. Together with the super controller
      // and sequence generator it builds the petc settings repository behind the get, get-full and
      // set use cases.
      this.providePetcSettingsScopeProvider = rx2.c(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
      this.getSuperControllerProvider = new GetSuperControllerProvider(alnorelApplicationComponent);
      // Passed on without rx2.c, unlike its neighbours.
      this.provideSequenceGeneratorProvider = PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModule);
      this.provideCameraPetcSettingsRepositoryProvider = rx2.c(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(providePetcSettingsScopeProvider, getSuperControllerProvider, provideSequenceGeneratorProvider));
      // The full petc settings use case also needs the cube repository, care repository and cube
      // model mapper from the info side, so those lines must stay above this one.
      this.provideGetFullCameraPetcSettingsUseCaseProvider = rx2.c(CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider, provideCubeRepositoryProvider, getCareRepositoryProvider, getCubeModelMapperProvider));
      this.provideGetCameraPetcSettingsUseCaseProvider = rx2.c(CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider));
      this.provideSetCameraPetcSettingsUseCaseProvider = rx2.c(CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider));
      this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(alnorelApplicationComponent);
      // The poller has no inputs; only the queue info use case on the next line uses it.
      this.providePollerProvider = rx2.c(CameraSettingsPetcModule_ProvidePollerFactory.create());
      this.providePetcQueueInfoUseCaseProvider = rx2.c(CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(getQueueInfoRepositoryProvider, providePollerProvider));
      this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(alnorelApplicationComponent);
      // Also passed on without rx2.c. Its inputs are the new private API and the app context.
      this.provideMuteWhenSpeakSettingsRepositoryProvider = AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(getNewPrivateApiProvider, getAppContextProvider);
      // Combines the cube repository, the mute-when-speak audio settings repository and the cube
      // settings mapper.
      this.getCubeSettingsUseCaseProvider = rx2.c(CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory.create(provideCubeRepositoryProvider, provideMuteWhenSpeakSettingsRepositoryProvider, getCubeSettingsMapperProvider));
      this.provideLoadCareInfoUseCaseProvider2 = rx2.c(CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
      // Ten providers, matched by position. This presenter reuses the account manager, error
      // handler, update use case and new-features repository also given to the info presenter.
      this.provideCameraSettingsPetcPresenterProvider = rx2.c(CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory.create(provideGetFullCameraPetcSettingsUseCaseProvider, provideGetCameraPetcSettingsUseCaseProvider, provideSetCameraPetcSettingsUseCaseProvider, providePetcQueueInfoUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, getCubeSettingsUseCaseProvider, provideUpdateCameraSettingsUseCaseProvider, provideLoadCareInfoUseCaseProvider2, getNewFeaturesIndicatorRepositoryProvider));
    }

    /**
     * Sets only the two view holders on the fragment. Presenters reach the view holders through
     * the separate injectPetcViewHolder and injectInfoViewHolder calls.
     */
    @Override
    public void inject(CameraVideoSettingsFragment fragment) {
      injectCameraVideoSettingsFragment(fragment);
    }

    @Override
    public void injectPetcViewHolder(CameraVideoSettingsPetcViewHolder holder) {
      injectCameraVideoSettingsPetcViewHolder(holder);
    }

    @Override
    public void injectInfoViewHolder(CameraVideoSettingsInfoViewHolder holder) {
      injectCameraVideoSettingsInfoViewHolder(holder);
    }

    /**
     * The fragment gets the info holder first, then the petc holder. Both holders are built around
     * the fragment given to create. If a different fragment instance is injected, its holders
     * still point at the original one.
     */
    private CameraVideoSettingsFragment injectCameraVideoSettingsFragment(
        CameraVideoSettingsFragment instance) {
      CameraVideoSettingsFragment_MembersInjector.injectInfoViewHolder(instance, provideCameraSettingsOptionViewHolderProvider.get());
      CameraVideoSettingsFragment_MembersInjector.injectPetcViewHolder(instance, provideCameraSettingsPetcViewHolderProvider.get());
      return instance;
    }

    /**
     * Returns the same instance it was given; inject discards the result.
     */
    private CameraVideoSettingsPetcViewHolder injectCameraVideoSettingsPetcViewHolder(
        CameraVideoSettingsPetcViewHolder instance) {
      // The petc presenter is taken from its provider at injection time, so its whole petc graph
      // is first reached here.
      CameraVideoSettingsPetcViewHolder_MembersInjector.injectPresenter(instance, provideCameraSettingsPetcPresenterProvider.get());
      return instance;
    }

    /**
     * Returns the same instance it was given; inject discards the result.
     */
    private CameraVideoSettingsInfoViewHolder injectCameraVideoSettingsInfoViewHolder(
        CameraVideoSettingsInfoViewHolder instance) {
      // The info presenter is taken from its provider at injection time, so its whole info graph
      // is first reached here.
      CameraVideoSettingsInfoViewHolder_MembersInjector.injectPresenter(instance, provideCameraSettingsInfoContractPresenterProvider.get());
      return instance;
    }

    /**
     * This and the classes below share one pattern. Each keeps a reference to its source component
     * and calls it again on every get, passing the result through gx7.d. None of them keeps a
     * result between calls.
     */
    private static final class GetPrivateApiProvider implements c48<PrivateApi> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PrivateApi get() {
        // Also feeds the family invite and delete friend repositories, besides the cube
        // repository.
        return gx7.d(alnorelApplicationComponent.privateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements c48<SharedPreferences> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SharedPreferences get() {
        // Read by the cube repository and directly by the info presenter.
        return gx7.d(alnorelApplicationComponent.sharedPreferences());
      }
    }

    private static final class GetGsonProvider implements c48<ye4> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public ye4 get() {
        // Read by the cube repository, the geofences repository and the error handler.
        return gx7.d(alnorelApplicationComponent.gson());
      }
    }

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
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAlexaRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AlexaRepository get() {
        return gx7.d(alnorelApplicationComponent.alexaRepository());
      }
    }

    private static final class GetPetcRepositorySyncProvider implements c48<PetcRepositorySync> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPetcRepositorySyncProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PetcRepositorySync get() {
        return gx7.d(alnorelApplicationComponent.petcRepositorySync());
      }
    }

    private static final class GetAppContextProvider implements c48<Context> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Context get() {
        // Read by the photo, geofence, error handler and audio settings factories.
        return gx7.d(alnorelApplicationComponent.context());
      }
    }

    private static final class GetAccountManagerProvider implements c48<AccountManager> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AccountManager get() {
        // Passed to the disconnect use case and to both presenters.
        return gx7.d(alnorelApplicationComponent.accountManager());
      }
    }

    private static final class GetCareRepositoryProvider implements c48<CareRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public CareRepository get() {
        // Feeds both care use cases and the full petc settings use case.
        return gx7.d(alnorelApplicationComponent.careRepository());
      }
    }

    private static final class GetNewFeaturesIndicatorRepositoryProvider implements c48<NewFeaturesIndicatorRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetNewFeaturesIndicatorRepositoryProvider(
          AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public NewFeaturesIndicatorRepository get() {
        return gx7.d(alnorelApplicationComponent.newFeaturesIndicatorRepository());
      }
    }

    private static final class GetSuperControllerProvider implements c48<SuperController> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetSuperControllerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SuperController get() {
        // Feeds only the petc settings repository.
        return gx7.d(alnorelApplicationComponent.superController());
      }
    }

    private static final class GetQueueInfoRepositoryProvider implements c48<QueueInfoRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetQueueInfoRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public QueueInfoRepository get() {
        return gx7.d(alnorelApplicationComponent.queueInfoRepository());
      }
    }

    private static final class GetNewPrivateApiProvider implements c48<NewPrivateApi> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public NewPrivateApi get() {
        // Used only for the mute-when-speak audio settings repository; the older private API
        // serves everything else here.
        return gx7.d(alnorelApplicationComponent.newPrivateApi());
      }
    }
  }
}
