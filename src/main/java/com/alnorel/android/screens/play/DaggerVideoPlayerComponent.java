package com.alnorel.android.screens.play;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ye4;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.petc.api.PetcRepository;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.di.PetcUtilityComponent;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.play.fragments.PlayOnboardingFragment;
import com.alnorel.android.play.fragments.PlayOnboardingFragment_MembersInjector;
import com.alnorel.android.play.fragments.motionzone.MotionZoneConfigurationInteractor;
import com.alnorel.android.play.usecase.GetCameraCalibrationDataUseCase;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.pantilt.PtControlsHandler;
import com.alnorel.android.screens.play.pantilt.PtControlsModule;
import com.alnorel.android.screens.play.pantilt.PtControlsModule_ProvidePtControlsHandlerFactory;
import com.alnorel.android.screens.play.pantilt.PtControlsModule_ProvidePtLimitReachedControllerFactory;
import com.alnorel.android.screens.play.pantilt.PtLimitReachedController;
import com.alnorel.android.screens.play.usecases.CubeDetailsUseCase;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

/**
 * Builds the video player graph from four parent components. The constructor is private, so it can
 * only be reached through factory().
 */
public final class DaggerVideoPlayerComponent {
  private DaggerVideoPlayerComponent() {
  }

  /**
   * Every call returns a new Factory. Each create() on it builds an independent graph.
   */
  public static VideoPlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements VideoPlayerComponent.Factory {
    /**
     * Each parent component goes through gx7.b before anything is built. A fresh PtControlsModule
     * is made per create() call, so two graphs never share one module instance.
     */
    @Override
    public VideoPlayerComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        GameComponent gameComponent, MappersComponent mappersComponent,
        PetcUtilityComponent petcUtilityComponent) {
      gx7.b(alnorelApplicationComponent);
      gx7.b(gameComponent);
      gx7.b(mappersComponent);
      gx7.b(petcUtilityComponent);
      return new VideoPlayerComponentImpl(new PtControlsModule(), alnorelApplicationComponent, gameComponent, mappersComponent, petcUtilityComponent);
    }
  }

  /**
   * Only the application and game components are kept as fields, because the getters and injectors
   * read them later. The mappers and petc utility components are reached only through the provider
   * wrappers built in initialize.
   */
  private static final class VideoPlayerComponentImpl implements VideoPlayerComponent {
    private final AlnorelApplicationComponent alnorelApplicationComponent;

    private final GameComponent gameComponent;

    private final VideoPlayerComponentImpl self;

    private c48<Context> context;

    private c48<PrivateApi> privateApi;

    private c48<SharedPreferences> sharedPreferences;

    private c48<ye4> gson;

    private c48<CubeRepository> cubeRepository;

    private c48<String> petcSettingsScope;

    private c48<SuperController> superController;

    private c48<SequenceGenerator> sequenceGenerator;

    private c48<CameraPetcSettingsRepository> cameraPetcSettingsRepository;

    private c48<Mapper<Cube, CubeModel>> cubeModelMapper;

    private c48<CubeDetailsUseCase> cubeDetailsUseCase;

    private c48<ThrowTreatUseCase> throwTreatUseCase;

    private c48<GetShouldShowTutorialUseCase> getShouldShowTutorialUseCase;

    private c48<SetTutorialShowedUseCase> setTutorialShowedUseCase;

    private c48<PetcRepository> petcRepository;

    private c48<BitesInfoUseCase> bitesInfoUseCase;

    private c48<BitesQueueInfoUseCase> bitesQueueInfoUseCase;

    private c48<GetDebugMessageUseCase> getDebugMessageUseCase;

    private c48<AccountManager> accountManager;

    private c48<ErrorHandler> errorHandler;

    private c48<AudioSettingsRepository> audioSettingsRepository;

    private c48<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapper;

    private c48<CubeSettingsUseCase> cubeSettingsUseCase;

    private c48<UpdateCameraSettingsUseCase> updateCameraSettingsUseCase;

    private c48<QMediaSaverRepository> mediaSaverRepository;

    private c48<DeviceVideoProcessor> deviceVideoProcessor;

    private c48<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractor;

    private c48<CareRepository> careRepository;

    private c48<DataStore<Preferences>> dataStore;

    private c48<MotionZoneConfigurationInteractor> motionZoneConfigurationInteractor;

    private c48<VideoPlayerContract.Presenter> presenter;

    private c48<GetCameraCalibrationDataUseCase> getCameraCalibrationDataUseCase;

    private c48<PetcRepositorySync> petcRepositorySync;

    private c48<PtControlsHandler> ptControlsHandler;

    private c48<PtLimitReachedController> ptLimitReachedController;

    private VideoPlayerComponentImpl(
        PtControlsModule ptControlsModule, AlnorelApplicationComponent alnorelApplicationComponentParam,
        GameComponent gameComponentParam, MappersComponent mappersComponentParam,
        PetcUtilityComponent petcUtilityComponentParam) {
      this.self = this;
      this.alnorelApplicationComponent = alnorelApplicationComponentParam;
      this.gameComponent = gameComponentParam;
      // Runs after both parent fields are set, so nothing in initialize sees a null parent.
      initialize(ptControlsModule, alnorelApplicationComponentParam, gameComponentParam, mappersComponentParam, petcUtilityComponentParam);

    }

    private void initialize(final PtControlsModule ptControlsModule,
        final AlnorelApplicationComponent alnorelApplicationComponentParam,
        final GameComponent gameComponentParam, final MappersComponent mappersComponentParam,
        final PetcUtilityComponent petcUtilityComponentParam) {
      // Order matters here. Each create() call receives the current field value, not the field
      // itself. A provider must be assigned above every line that passes it on. If cubeRepository
      // moved below cubeDetailsUseCase, the factory would get null.
      this.context = new GetAppContextProvider(alnorelApplicationComponentParam);
      this.privateApi = new GetPrivateApiProvider(alnorelApplicationComponentParam);
      this.sharedPreferences = new GetPublicSharedPreferencesProvider(alnorelApplicationComponentParam);
      this.gson = new GetGsonProvider(alnorelApplicationComponentParam);
      // One cubeRepository provider feeds the details, treat, settings, camera settings update and
      // calibration use cases. Its inputs are privateApi, sharedPreferences and gson, which must
      // stay above it.
      this.cubeRepository = rx2.c(VideoPlayerModule_ProvideCubeRepositoryFactory.create(privateApi, sharedPreferences, gson));
      // Takes no inputs, so it has no ordering constraint of its own. It still has to precede
      // cameraPetcSettingsRepository.
      this.petcSettingsScope = rx2.c(VideoPlayerModule_ProvidePetcSettingsScopeFactory.create());
      this.superController = new GetSuperControllerProvider(alnorelApplicationComponentParam);
      this.sequenceGenerator = new GetSequenceGeneratorProvider(petcUtilityComponentParam);
      // Mixes three sources: a module-built scope, the application's superController and the
      // utility component's sequenceGenerator.
      this.cameraPetcSettingsRepository = rx2.c(VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory.create(petcSettingsScope, superController, sequenceGenerator));
      this.cubeModelMapper = new GetCubeModelMapperProvider(mappersComponentParam);
      // Needs cubeRepository, cameraPetcSettingsRepository and cubeModelMapper, which are all
      // assigned above.
      this.cubeDetailsUseCase = rx2.c(VideoPlayerModule_ProvideCubeDetailsUseCaseFactory.create(cubeRepository, cameraPetcSettingsRepository, cubeModelMapper));
      this.throwTreatUseCase = rx2.c(VideoPlayerModule_ProvideThrowTreatUseCaseFactory.create(cubeRepository));
      this.getShouldShowTutorialUseCase = rx2.c(VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory.create(sharedPreferences));
      this.setTutorialShowedUseCase = rx2.c(VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory.create(sharedPreferences));
      // petcRepository only feeds the two bites use cases below. It is not handed to the presenter
      // directly.
      this.petcRepository = rx2.c(VideoPlayerModule_ProvidePetcRepositoryFactory.create(superController));
      this.bitesInfoUseCase = rx2.c(VideoPlayerModule_ProvideBitesInfoUseCaseFactory.create(petcRepository));
      this.bitesQueueInfoUseCase = rx2.c(VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory.create(petcRepository));
      this.getDebugMessageUseCase = rx2.c(VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory.create(gson));
      this.accountManager = new GetAccountManagerProvider(alnorelApplicationComponentParam);
      // The error handler takes gson and context, both assigned at the top.
      this.errorHandler = rx2.c(VideoPlayerModule_ProvideErrorHandlerFactory.create(gson, context));
      this.audioSettingsRepository = new GetAudioSettingsRepositoryProvider(gameComponentParam);
      this.cubeSettingsMapper = new GetCubeSettingsMapperProvider(mappersComponentParam);
      // audioSettingsRepository comes from the game component and cubeSettingsMapper from the
      // mappers component. Neither is passed to the presenter on its own, only through the use
      // cases built from them.
      this.cubeSettingsUseCase = rx2.c(VideoPlayerModule_GetCubeSettingsUseCaseFactory.create(cubeRepository, audioSettingsRepository, cubeSettingsMapper));
      this.updateCameraSettingsUseCase = rx2.c(VideoPlayerModule_ProvideUpdateCameraSettingsUseCaseFactory.create(cubeRepository, cubeSettingsMapper));
      this.mediaSaverRepository = rx2.c(VideoPlayerModule_ProvideMediaSaverRepositoryFactory.create(context));
      // Depends on mediaSaverRepository, so it must stay below it. The same mediaSaverRepository
      // provider is also given to the presenter and injected into VideoPlayerFragment.
      this.deviceVideoProcessor = rx2.c(VideoPlayerModule_ProvideDeviceVideoProcessorFactory.create(context, mediaSaverRepository));
      this.onboardingTrackerActionInteractor = new GetOnboardingTrackerActionInteractorProvider(alnorelApplicationComponentParam);
      this.careRepository = new GetCareRepositoryProvider(alnorelApplicationComponentParam);
      this.dataStore = new GetDataStoreProvider(alnorelApplicationComponentParam);
      // careRepository and dataStore are wrappers over the application component. They are
      // assigned just above for this factory only.
      this.motionZoneConfigurationInteractor = rx2.c(VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory.create(careRepository, dataStore));
      // The presenter takes sixteen providers in a fixed order, and every one must already be
      // assigned. If the presenter's inputs change, this argument list and the fields above change
      // with it.
      this.presenter = rx2.c(VideoPlayerModule_ProvidePresenterFactory.create(context, cubeDetailsUseCase, throwTreatUseCase, getShouldShowTutorialUseCase, setTutorialShowedUseCase, bitesInfoUseCase, bitesQueueInfoUseCase, getDebugMessageUseCase, accountManager, errorHandler, cubeSettingsUseCase, updateCameraSettingsUseCase, mediaSaverRepository, deviceVideoProcessor, onboardingTrackerActionInteractor, motionZoneConfigurationInteractor));
      // Not used by the presenter. It is only injected into VideoPlayerFragment.
      this.getCameraCalibrationDataUseCase = rx2.c(VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory.create(cubeRepository));
      this.petcRepositorySync = new GetPetcRepositorySyncProvider(alnorelApplicationComponentParam);
      // Both pan-tilt providers share the same ptControlsModule and petcRepositorySync provider.
      this.ptControlsHandler = rx2.c(PtControlsModule_ProvidePtControlsHandlerFactory.create(ptControlsModule, petcRepositorySync));
      this.ptLimitReachedController = rx2.c(PtControlsModule_ProvidePtLimitReachedControllerFactory.create(ptControlsModule, petcRepositorySync));
    }

    @Override
    public void injectPlayOnboardingFragment(PlayOnboardingFragment playOnboardingFragment) {
      injectPlayOnboardingFragment2(playOnboardingFragment);
    }

    @Override
    public void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment) {
      injectVideoPlayerFragment2(videoPlayerFragment);
    }

    /**
     * Most getters read the parent component directly on each call and pass the result through
     * gx7.d. Only getCameraPetcSettingsRepository goes through a provider field of this graph.
     */
    @Override
    public NewPrivateApi getPrivateApi() {
      return gx7.d(alnorelApplicationComponent.newPrivateApi());
    }

    @Override
    public OnboardingTrackerActionInteractor getOnboardingTrackerActionInteractor() {
      return gx7.d(alnorelApplicationComponent.onboardingTrackerActionInteractor());
    }

    @Override
    public CameraPetcSettingsRepository getCameraPetcSettingsRepository() {
      return cameraPetcSettingsRepository.get();
    }

    @Override
    public Context getContext() {
      return gx7.d(alnorelApplicationComponent.context());
    }

    @Override
    public PlayController getPlayController() {
      return gx7.d(gameComponent.getPlayController());
    }

    @Override
    public ye4 getGson() {
      return gx7.d(alnorelApplicationComponent.gson());
    }

    /**
     * PlayOnboardingFragment receives only the presenter. It reads the same presenter provider
     * that VideoPlayerFragment uses.
     */
    private PlayOnboardingFragment injectPlayOnboardingFragment2(
        PlayOnboardingFragment instance) {
      PlayOnboardingFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    /**
     * Injects seven members. playController and metricsConsumer have no provider field: they are
     * fetched from the game and application components on every injection.
     */
    private VideoPlayerFragment injectVideoPlayerFragment2(VideoPlayerFragment instance) {
      VideoPlayerFragment_MembersInjector.injectPresenter(instance, presenter.get());
      VideoPlayerFragment_MembersInjector.injectMediaSaverRepository(instance, mediaSaverRepository.get());
      VideoPlayerFragment_MembersInjector.injectPlayController(instance, gx7.d(gameComponent.getPlayController()));
      VideoPlayerFragment_MembersInjector.injectCameraCalibrationUseCase(instance, getCameraCalibrationDataUseCase.get());
      VideoPlayerFragment_MembersInjector.injectPtControlsHandler(instance, ptControlsHandler.get());
      VideoPlayerFragment_MembersInjector.injectPtLimitReachedController(instance, ptLimitReachedController.get());
      VideoPlayerFragment_MembersInjector.injectMetricsConsumer(instance, gx7.d(alnorelApplicationComponent.metricsConsumer()));
      return instance;
    }

    /**
     * Holds only the parent component. Each get() asks the parent again, so whether repeated calls
     * return one instance is up to the parent.
     */
    private static final class GetAppContextProvider implements c48<Context> {
      private final AlnorelApplicationComponent component;

      GetAppContextProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return gx7.d(component.context());
      }
    }

    private static final class GetPrivateApiProvider implements c48<PrivateApi> {
      private final AlnorelApplicationComponent component;

      GetPrivateApiProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public PrivateApi get() {
        return gx7.d(component.privateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements c48<SharedPreferences> {
      private final AlnorelApplicationComponent component;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SharedPreferences get() {
        return gx7.d(component.sharedPreferences());
      }
    }

    private static final class GetGsonProvider implements c48<ye4> {
      private final AlnorelApplicationComponent component;

      GetGsonProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public ye4 get() {
        return gx7.d(component.gson());
      }
    }

    private static final class GetSuperControllerProvider implements c48<SuperController> {
      private final AlnorelApplicationComponent component;

      GetSuperControllerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SuperController get() {
        return gx7.d(component.superController());
      }
    }

    private static final class GetSequenceGeneratorProvider implements c48<SequenceGenerator> {
      private final PetcUtilityComponent component;

      GetSequenceGeneratorProvider(PetcUtilityComponent component) {
        this.component = component;
      }

      @Override
      public SequenceGenerator get() {
        return gx7.d(component.getSequenceGenerator());
      }
    }

    private static final class GetCubeModelMapperProvider implements c48<Mapper<Cube, CubeModel>> {
      private final MappersComponent component;

      GetCubeModelMapperProvider(MappersComponent component) {
        this.component = component;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        return gx7.d(component.getCubeModelMapper());
      }
    }

    private static final class GetAccountManagerProvider implements c48<AccountManager> {
      private final AlnorelApplicationComponent component;

      GetAccountManagerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public AccountManager get() {
        return gx7.d(component.accountManager());
      }
    }

    private static final class GetAudioSettingsRepositoryProvider implements c48<AudioSettingsRepository> {
      private final GameComponent component;

      GetAudioSettingsRepositoryProvider(GameComponent component) {
        this.component = component;
      }

      @Override
      public AudioSettingsRepository get() {
        return gx7.d(component.getAudioSettingsRepository());
      }
    }

    private static final class GetCubeSettingsMapperProvider implements c48<Mapper<CubeSettings, CubeSettingsModel>> {
      private final MappersComponent component;

      GetCubeSettingsMapperProvider(MappersComponent component) {
        this.component = component;
      }

      @Override
      public Mapper<CubeSettings, CubeSettingsModel> get() {
        return gx7.d(component.getCubeSettingsMapper());
      }
    }

    private static final class GetOnboardingTrackerActionInteractorProvider implements c48<OnboardingTrackerActionInteractor> {
      private final AlnorelApplicationComponent component;

      GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public OnboardingTrackerActionInteractor get() {
        return gx7.d(component.onboardingTrackerActionInteractor());
      }
    }

    private static final class GetCareRepositoryProvider implements c48<CareRepository> {
      private final AlnorelApplicationComponent component;

      GetCareRepositoryProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public CareRepository get() {
        return gx7.d(component.careRepository());
      }
    }

    private static final class GetDataStoreProvider implements c48<DataStore<Preferences>> {
      private final AlnorelApplicationComponent component;

      GetDataStoreProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public DataStore<Preferences> get() {
        return gx7.d(component.dataStore());
      }
    }

    private static final class GetPetcRepositorySyncProvider implements c48<PetcRepositorySync> {
      private final AlnorelApplicationComponent component;

      GetPetcRepositorySyncProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public PetcRepositorySync get() {
        return gx7.d(component.petcRepositorySync());
      }
    }
  }
}
