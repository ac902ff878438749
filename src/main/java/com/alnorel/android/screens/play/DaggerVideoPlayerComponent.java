/*
 * Wires the object graph behind the video player screen and its onboarding fragment, drawing on
 * four parent components supplied to Factory.create. The constructor calls initialize once, and
 * initialize assigns every provider field in dependency order, so each factory receives providers
 * that are already set. Providers wrapped in DoubleCheck build their object on the first get() and
 * return that same instance for the rest of this component's life. The Get...Provider wrappers
 * hold no state and ask their parent again on every call. The two inject methods pull the
 * presenter and other collaborators from these fields and write them into the fragment's members.
 */
package com.alnorel.android.screens.play;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.model.Mapper;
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
 * Exposes only the static factory() entry point; the private constructor means no instance of this
 * outer class can exist.
 */
public final class DaggerVideoPlayerComponent {
  private DaggerVideoPlayerComponent() {
  }

  /**
   * Each call returns a new Factory, which has no fields, so calling it more than once changes
   * nothing.
   */
  public static VideoPlayerComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Has no state of its own; two create() calls give two separate graphs, each with its own
   * DoubleCheck-cached instances.
   */
  private static final class Factory implements VideoPlayerComponent.Factory {
    /**
     * Each parent component goes through Preconditions.checkNotNull before anything is built. A fresh PtControlsModule
     * is made per create() call, so two graphs never share one module instance.
     */
    @Override
    public VideoPlayerComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        GameComponent gameComponent, MappersComponent mappersComponent,
        PetcUtilityComponent petcUtilityComponent) {
      Preconditions.checkNotNull(alnorelApplicationComponent);
      Preconditions.checkNotNull(gameComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(petcUtilityComponent);
      // Only the application and game components are kept as fields, because the getters and
      // injectVideoPlayerFragment2 read them after construction; the mappers and petc utility
      // components are reached only through the wrappers that initialize builds around them.
      return new VideoPlayerComponentImpl(new PtControlsModule(), alnorelApplicationComponent, gameComponent, mappersComponent, petcUtilityComponent);
    }
  }

  /**
   * Owns one graph; every DoubleCheck provider below is scoped to this instance, so two instances
   * never share cached objects.
   */
  private static final class VideoPlayerComponentImpl implements VideoPlayerComponent {
    /**
     * Read directly by several getters and by injectVideoPlayerFragment2, so each call goes back
     * to the parent rather than through a cached provider.
     */
    private final AlnorelApplicationComponent alnorelApplicationComponent;

    private final GameComponent gameComponent;

    private final VideoPlayerComponentImpl self;

    /**
     * The provider fields are not final because initialize assigns them after the constructor body
     * has set the final fields; each one is written exactly once.
     */
    private Provider<Context> context;

    private Provider<PrivateApi> privateApi;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<Gson> gson;

    private Provider<CubeRepository> cubeRepository;

    private Provider<String> petcSettingsScope;

    private Provider<SuperController> superController;

    private Provider<SequenceGenerator> sequenceGenerator;

    private Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepository;

    private Provider<Mapper<Cube, CubeModel>> cubeModelMapper;

    private Provider<CubeDetailsUseCase> cubeDetailsUseCase;

    private Provider<ThrowTreatUseCase> throwTreatUseCase;

    private Provider<GetShouldShowTutorialUseCase> getShouldShowTutorialUseCase;

    private Provider<SetTutorialShowedUseCase> setTutorialShowedUseCase;

    private Provider<PetcRepository> petcRepository;

    private Provider<BitesInfoUseCase> bitesInfoUseCase;

    private Provider<BitesQueueInfoUseCase> bitesQueueInfoUseCase;

    private Provider<GetDebugMessageUseCase> getDebugMessageUseCase;

    private Provider<AccountManager> accountManager;

    private Provider<ErrorHandler> errorHandler;

    private Provider<AudioSettingsRepository> audioSettingsRepository;

    private Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapper;

    private Provider<CubeSettingsUseCase> cubeSettingsUseCase;

    private Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCase;

    private Provider<QMediaSaverRepository> mediaSaverRepository;

    private Provider<DeviceVideoProcessor> deviceVideoProcessor;

    private Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractor;

    private Provider<CareRepository> careRepository;

    private Provider<DataStore<Preferences>> dataStore;

    private Provider<MotionZoneConfigurationInteractor> motionZoneConfigurationInteractor;

    private Provider<VideoPlayerContract.Presenter> presenter;

    private Provider<GetCameraCalibrationDataUseCase> getCameraCalibrationDataUseCase;

    private Provider<PetcRepositorySync> petcRepositorySync;

    private Provider<PtControlsHandler> ptControlsHandler;

    private Provider<PtLimitReachedController> ptLimitReachedController;

    private VideoPlayerComponentImpl(
        PtControlsModule ptControlsModule, AlnorelApplicationComponent alnorelApplicationComponentParam,
        GameComponent gameComponentParam, MappersComponent mappersComponentParam,
        PetcUtilityComponent petcUtilityComponentParam) {
      this.self = this;
      this.alnorelApplicationComponent = alnorelApplicationComponentParam;
      this.gameComponent = gameComponentParam;
      // Runs last so that the component is fully set up once construction returns; no provider is
      // read during construction, and the wrapped objects are built only when some get() is first
      // called.
      initialize(ptControlsModule, alnorelApplicationComponentParam, gameComponentParam, mappersComponentParam, petcUtilityComponentParam);

    }

    /**
     * The order of the assignments matters: each create(...) captures the current value of the
     * fields passed to it, so a provider has to be assigned before any later line that uses it.
     * For example, cubeRepository on the next lines needs privateApi, sharedPreferences and gson
     * to be set first, or its factory would hold nulls.
     */
    private void initialize(final PtControlsModule ptControlsModule,
        final AlnorelApplicationComponent alnorelApplicationComponentParam,
        final GameComponent gameComponentParam, final MappersComponent mappersComponentParam,
        final PetcUtilityComponent petcUtilityComponentParam) {
      // The wrappers assigned here are plain, not DoubleCheck, so how their objects are shared
      // depends entirely on the parent component.
      this.context = new GetAppContextProvider(alnorelApplicationComponentParam);
      this.privateApi = new GetPrivateApiProvider(alnorelApplicationComponentParam);
      this.sharedPreferences = new GetPublicSharedPreferencesProvider(alnorelApplicationComponentParam);
      this.gson = new GetGsonProvider(alnorelApplicationComponentParam);
      // Cached once per component. The same repository instance is shared by the five consumers
      // wired below: cubeDetails, throwTreat, cubeSettings, updateCameraSettings and
      // getCameraCalibrationData.
      this.cubeRepository = DoubleCheck.provider(VideoPlayerModule_ProvideCubeRepositoryFactory.create(privateApi, sharedPreferences, gson));
      // The factory takes no inputs, and DoubleCheck keeps the single String it yields for this
      // graph.
      this.petcSettingsScope = DoubleCheck.provider(VideoPlayerModule_ProvidePetcSettingsScopeFactory.getInstance());
      this.superController = new GetSuperControllerProvider(alnorelApplicationComponentParam);
      this.sequenceGenerator = new GetSequenceGeneratorProvider(petcUtilityComponentParam);
      // Combines the cached scope string with the superController from the application component
      // and the sequence generator from the petc utility component.
      this.cameraPetcSettingsRepository = DoubleCheck.provider(VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory.create(petcSettingsScope, superController, sequenceGenerator));
      this.cubeModelMapper = new GetCubeModelMapperProvider(mappersComponentParam);
      // Needs cubeRepository, cameraPetcSettingsRepository and cubeModelMapper, so it must come
      // after all three.
      this.cubeDetailsUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideCubeDetailsUseCaseFactory.create(cubeRepository, cameraPetcSettingsRepository, cubeModelMapper));
      this.throwTreatUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideThrowTreatUseCaseFactory.create(cubeRepository));
      // Both tutorial use cases are built over the same sharedPreferences provider, so they read
      // and write the same preferences object that the parent supplies.
      this.getShouldShowTutorialUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory.create(sharedPreferences));
      this.setTutorialShowedUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory.create(sharedPreferences));
      // This single cached petcRepository feeds both of the bites use cases on the next two lines,
      // so they work against one shared instance.
      this.petcRepository = DoubleCheck.provider(VideoPlayerModule_ProvidePetcRepositoryFactory.create(superController));
      this.bitesInfoUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideBitesInfoUseCaseFactory.create(petcRepository));
      this.bitesQueueInfoUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory.create(petcRepository));
      this.getDebugMessageUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory.create(gson));
      this.accountManager = new GetAccountManagerProvider(alnorelApplicationComponentParam);
      // Built from gson and the app context, both read from the application component.
      this.errorHandler = DoubleCheck.provider(VideoPlayerModule_ProvideErrorHandlerFactory.create(gson, context));
      // The only provider in initialize that comes from the game component.
      this.audioSettingsRepository = new GetAudioSettingsRepositoryProvider(gameComponentParam);
      this.cubeSettingsMapper = new GetCubeSettingsMapperProvider(mappersComponentParam);
      this.cubeSettingsUseCase = DoubleCheck.provider(VideoPlayerModule_GetCubeSettingsUseCaseFactory.create(cubeRepository, audioSettingsRepository, cubeSettingsMapper));
      this.updateCameraSettingsUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideUpdateCameraSettingsUseCaseFactory.create(cubeRepository, cubeSettingsMapper));
      // The fragment injection reads this same cached provider, so the fragment's
      // mediaSaverRepository is the same instance that the presenter's and the video processor's
      // factories obtain from it.
      this.mediaSaverRepository = DoubleCheck.provider(VideoPlayerModule_ProvideMediaSaverRepositoryFactory.create(context));
      this.deviceVideoProcessor = DoubleCheck.provider(VideoPlayerModule_ProvideDeviceVideoProcessorFactory.create(context, mediaSaverRepository));
      this.onboardingTrackerActionInteractor = new GetOnboardingTrackerActionInteractorProvider(alnorelApplicationComponentParam);
      this.careRepository = new GetCareRepositoryProvider(alnorelApplicationComponentParam);
      this.dataStore = new GetDataStoreProvider(alnorelApplicationComponentParam);
      // Built from the care repository and the preferences DataStore, both from the application
      // component.
      this.motionZoneConfigurationInteractor = DoubleCheck.provider(VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory.create(careRepository, dataStore));
      // Takes all sixteen providers assigned above, so it must stay below every one of them.
      // Because it is cached, both fragments injected from one component receive the same
      // presenter.
      this.presenter = DoubleCheck.provider(VideoPlayerModule_ProvidePresenterFactory.create(context, cubeDetailsUseCase, throwTreatUseCase, getShouldShowTutorialUseCase, setTutorialShowedUseCase, bitesInfoUseCase, bitesQueueInfoUseCase, getDebugMessageUseCase, accountManager, errorHandler, cubeSettingsUseCase, updateCameraSettingsUseCase, mediaSaverRepository, deviceVideoProcessor, onboardingTrackerActionInteractor, motionZoneConfigurationInteractor));
      this.getCameraCalibrationDataUseCase = DoubleCheck.provider(VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory.create(cubeRepository));
      this.petcRepositorySync = new GetPetcRepositorySyncProvider(alnorelApplicationComponentParam);
      // The pan-tilt handler and the limit controller on the next line share the one
      // PtControlsModule made in create() and the same petcRepositorySync provider, but each is
      // cached separately.
      this.ptControlsHandler = DoubleCheck.provider(PtControlsModule_ProvidePtControlsHandlerFactory.create(ptControlsModule, petcRepositorySync));
      this.ptLimitReachedController = DoubleCheck.provider(PtControlsModule_ProvidePtLimitReachedControllerFactory.create(ptControlsModule, petcRepositorySync));
    }

    @Override
    public void injectPlayOnboardingFragment(PlayOnboardingFragment playOnboardingFragment) {
      // Delegates to a private helper that returns the fragment; the interface method discards
      // that return value.
      injectPlayOnboardingFragment2(playOnboardingFragment);
    }

    @Override
    public void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment) {
      injectVideoPlayerFragment2(videoPlayerFragment);
    }

    /**
     * Most getters read the parent component directly on each call and pass the result through
     * Preconditions.checkNotNullFromComponent. Only getCameraPetcSettingsRepository goes through a provider field of this graph.
     */
    @Override
    public NewPrivateApi getPrivateApi() {
      return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.newPrivateApi());
    }

    @Override
    public OnboardingTrackerActionInteractor getOnboardingTrackerActionInteractor() {
      return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.onboardingTrackerActionInteractor());
    }

    @Override
    public CameraPetcSettingsRepository getCameraPetcSettingsRepository() {
      // Unlike the other getters, this returns the DoubleCheck-cached instance, which is the same
      // one already handed to cubeDetailsUseCase.
      return cameraPetcSettingsRepository.get();
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.context());
    }

    @Override
    public PlayController getPlayController() {
      // Not cached here; every call asks the game component again.
      return Preconditions.checkNotNullFromComponent(gameComponent.getPlayController());
    }

    @Override
    public Gson getGson() {
      return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.gson());
    }

    /**
     * Sets only the presenter member, which is the same cached presenter that the video player
     * fragment receives.
     */
    private PlayOnboardingFragment injectPlayOnboardingFragment2(
        PlayOnboardingFragment instance) {
      PlayOnboardingFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    /**
     * Fills seven members. The first presenter.get() in a component builds the whole chain of
     * cached use cases behind it, so the first injection costs more than later ones.
     */
    private VideoPlayerFragment injectVideoPlayerFragment2(VideoPlayerFragment instance) {
      VideoPlayerFragment_MembersInjector.injectPresenter(instance, presenter.get());
      VideoPlayerFragment_MembersInjector.injectMediaSaverRepository(instance, mediaSaverRepository.get());
      // The play controller and the metrics consumer are read straight from the parents at
      // injection time, so they are not held by any provider field.
      VideoPlayerFragment_MembersInjector.injectPlayController(instance, Preconditions.checkNotNullFromComponent(gameComponent.getPlayController()));
      VideoPlayerFragment_MembersInjector.injectCalibrationUseCase(instance, getCameraCalibrationDataUseCase.get());
      VideoPlayerFragment_MembersInjector.injectPtControlsHandler(instance, ptControlsHandler.get());
      VideoPlayerFragment_MembersInjector.injectPtLimitController(instance, ptLimitReachedController.get());
      // Fails with checkNotNullFromComponent's NullPointerException if the application component
      // returns null for the metrics consumer.
      VideoPlayerFragment_MembersInjector.injectMetricsConsumer(instance, Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer()));
      return instance;
    }

    /**
     * Each wrapper of this kind keeps one parent component and, on get(), calls the matching
     * parent method and passes the result through checkNotNullFromComponent, which throws if the
     * parent returns null.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent component;

      GetAppContextProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(component.context());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent component;

      GetPrivateApiProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(component.privateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent component;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(component.sharedPreferences());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent component;

      GetGsonProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(component.gson());
      }
    }

    private static final class GetSuperControllerProvider implements Provider<SuperController> {
      private final AlnorelApplicationComponent component;

      GetSuperControllerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SuperController get() {
        return Preconditions.checkNotNullFromComponent(component.superController());
      }
    }

    /**
     * Reads from the petc utility component rather than the application component.
     */
    private static final class GetSequenceGeneratorProvider implements Provider<SequenceGenerator> {
      private final PetcUtilityComponent component;

      GetSequenceGeneratorProvider(PetcUtilityComponent component) {
        this.component = component;
      }

      @Override
      public SequenceGenerator get() {
        return Preconditions.checkNotNullFromComponent(component.getSequenceGenerator());
      }
    }

    /**
     * Reads from the mappers component; the cube settings mapper wrapper further down does the
     * same.
     */
    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent component;

      GetCubeModelMapperProvider(MappersComponent component) {
        this.component = component;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        return Preconditions.checkNotNullFromComponent(component.getCubeModelMapper());
      }
    }

    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent component;

      GetAccountManagerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(component.accountManager());
      }
    }

    /**
     * Reads from the game component, which is the same component kept in the gameComponent field.
     */
    private static final class GetAudioSettingsRepositoryProvider implements Provider<AudioSettingsRepository> {
      private final GameComponent component;

      GetAudioSettingsRepositoryProvider(GameComponent component) {
        this.component = component;
      }

      @Override
      public AudioSettingsRepository get() {
        return Preconditions.checkNotNullFromComponent(component.getAudioSettingsRepository());
      }
    }

    private static final class GetCubeSettingsMapperProvider implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
      private final MappersComponent component;

      GetCubeSettingsMapperProvider(MappersComponent component) {
        this.component = component;
      }

      @Override
      public Mapper<CubeSettings, CubeSettingsModel> get() {
        return Preconditions.checkNotNullFromComponent(component.getCubeSettingsMapper());
      }
    }

    private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
      private final AlnorelApplicationComponent component;

      GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public OnboardingTrackerActionInteractor get() {
        return Preconditions.checkNotNullFromComponent(component.onboardingTrackerActionInteractor());
      }
    }

    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent component;

      GetCareRepositoryProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public CareRepository get() {
        return Preconditions.checkNotNullFromComponent(component.careRepository());
      }
    }

    private static final class GetDataStoreProvider implements Provider<DataStore<Preferences>> {
      private final AlnorelApplicationComponent component;

      GetDataStoreProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public DataStore<Preferences> get() {
        return Preconditions.checkNotNullFromComponent(component.dataStore());
      }
    }

    /**
     * Feeds both pan-tilt providers; each call asks the application component again.
     */
    private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
      private final AlnorelApplicationComponent component;

      GetPetcRepositorySyncProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public PetcRepositorySync get() {
        return Preconditions.checkNotNullFromComponent(component.petcRepositorySync());
      }
    }
  }
}
