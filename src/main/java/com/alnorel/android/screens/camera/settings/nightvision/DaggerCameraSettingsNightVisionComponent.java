/*
 * Builds the object graph for the night-vision settings screen from two parent components and
 * injects the resulting presenter into the fragment. createFactory returns a factory whose create
 * checks both parents and constructs the component. The constructor first wires every data-layer
 * provider, then the presenter provider that consumes them. Providers taken from the parents are
 * thin adapters that call a parent getter on every get(). Most locally built providers are wrapped
 * in DoubleCheck.provider, so their first value is reused for the life of the component. inject
 * then pulls the presenter once and assigns it through the members injector.
 */
package com.alnorel.android.screens.camera.settings.nightvision;

import android.content.Context;
import android.content.SharedPreferences;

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
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.di.PetcUtilityModule;
import com.alnorel.android.petc.api.di.PetcUtilityModule_ProvideSequenceGeneratorFactory;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideCubeRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideErrorHandlerFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;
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
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

/**
 * Holds only static entry points; the private constructor means no instance of this outer class is
 * made.
 */
public final class DaggerCameraSettingsNightVisionComponent {
  private DaggerCameraSettingsNightVisionComponent() {
  }

  /**
   * Returns a new factory on every call, and nothing is shared between the components those
   * factories create.
   */
  public static CameraSettingsNightVisionComponent.Factory createFactory() {
    return new Factory();
  }

  /**
   * Each create call builds a separate component with its own new PetcUtilityModule. Both parent
   * components are passed to Preconditions.checkNotNull before anything is built from them.
   */
  private static final class Factory implements CameraSettingsNightVisionComponent.Factory {
    @Override
    public CameraSettingsNightVisionComponent create(AlnorelApplicationComponent alnorelComponent,
        MappersComponent mappersComponent) {
      Preconditions.checkNotNull(alnorelComponent);
      Preconditions.checkNotNull(mappersComponent);
      return new CameraSettingsNightVisionComponentImpl(new PetcUtilityModule(), alnorelComponent, mappersComponent);
    }
  }

  private static final class CameraSettingsNightVisionComponentImpl 
      implements CameraSettingsNightVisionComponent {
    private final CameraSettingsNightVisionComponentImpl component = this;

    /**
     * Each provider field is assigned once, during construction, and is read only by later
     * provider factories in that same setup or by injectFragment.
     */
    private Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepository;

    private Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepository;

    private Provider<AccountManager> accountManager;

    private Provider<CareRepository> careRepository;

    private Provider<CubeRepository> cubeRepository;

    private Provider<NewPrivateApi> newPrivateApi;

    private Provider<PrivateApi> privateApi;

    private Provider<CameraSettingsPetcUseCase> fullSettingsUseCase;

    private Provider<GetCameraPetcSettingsUseCase> getSettingsUseCase;

    private Provider<SetCameraPetcSettingsUseCase> setSettingsUseCase;

    /**
     * Created first because cameraPetcSettingsRepository takes it. Being cached, it gives the same
     * String to every consumer in this component.
     */
    private Provider<String> petcSettingsScope;

    private Provider<QueueInfoRepository> queueInfoRepository;

    private Provider<Poller> poller;

    private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase;

    private Provider<Context> appContext;

    private Provider<ErrorHandler> errorHandler;

    private Provider<AudioSettingsRepository> audioSettingsRepository;

    private Provider<Mapper<Cube, CubeModel>> cubeModelMapper;

    private Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapper;

    private Provider<CubeSettingsUseCase> cubeSettingsUseCase;

    private Provider<UpdateCameraSettingsUseCase> updateSettingsUseCase;
 
    private Provider<LoadCareInfoUseCase> loadCareInfoUseCase;

    private Provider<Gson> gson;

    private Provider<SuperController> superController;

    private Provider<SharedPreferences> sharedPreferences;

    /**
     * Cached with DoubleCheck, so repeated inject calls on one component hand out the same
     * presenter instance.
     */
    private Provider<CameraSettingsPetcContract.Presenter> presenter;

    private Provider<SequenceGenerator> sequenceGenerator;

    /**
     * Assignments follow their dependencies, and each factory receives provider fields that must
     * already be set. For example, cameraPetcSettingsRepository needs petcSettingsScope,
     * superController and sequenceGenerator from the lines above it. Moving a line above an input
     * it reads would hand that factory a null field. Only providers are created here; no
     * dependency object is produced until some get() is called.
     */
    private void initDataProviders(PetcUtilityModule petcUtilityModule,
        AlnorelApplicationComponent alnorelComponent, MappersComponent mappersComponent) {
      petcSettingsScope = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
      superController = new GetSuperControllerProvider(alnorelComponent);
      // Unlike most of its neighbours, this is used as its factory returns it, without DoubleCheck.provider.
      // audioSettingsRepository below is treated the same way.
      sequenceGenerator = PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModule);
      // fullSettingsUseCase, getSettingsUseCase and setSettingsUseCase all take this provider, and
      // DoubleCheck gives all three one repository instance.
      cameraPetcSettingsRepository = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(petcSettingsScope, superController, sequenceGenerator));
      privateApi = new GetPrivateApiProvider(alnorelComponent);
      sharedPreferences = new GetPublicSharedPreferencesProvider(alnorelComponent);
      gson = new GetGsonProvider(alnorelComponent);
      // Shared by three use cases below, fullSettingsUseCase, cubeSettingsUseCase and
      // updateSettingsUseCase, all of which get the same cached instance.
      cubeRepository = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(privateApi, sharedPreferences, gson));
      careRepository = new GetCareRepositoryProvider(alnorelComponent);
      cubeModelMapper = new GetCubeModelMapperProvider(mappersComponent);
      // This takes inputs from both parents: careRepository from alnorelComponent and
      // cubeModelMapper from mappersComponent.
      fullSettingsUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(cameraPetcSettingsRepository, cubeRepository, careRepository, cubeModelMapper));
      getSettingsUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(cameraPetcSettingsRepository));
      setSettingsUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory.create(cameraPetcSettingsRepository));
      queueInfoRepository = new GetQueueInfoRepositoryProvider(alnorelComponent);
      // Local to this component. Together with the parent's queue info repository it builds
      // petcQueueInfoUseCase.
      poller = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePollerFactory.create());
      petcQueueInfoUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(queueInfoRepository, poller));
      accountManager = new GetAccountManagerProvider(alnorelComponent);
      appContext = new GetAppContextProvider(alnorelComponent);
      // Combines gson and appContext, both pulled from alnorelComponent through the adapters
      // above.
      errorHandler = DoubleCheck.provider(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(gson, appContext));
      newPrivateApi = new GetNewPrivateApiProvider(alnorelComponent);
      audioSettingsRepository = AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(newPrivateApi, appContext);
      cubeSettingsMapper = new GetCubeSettingsMapperProvider(mappersComponent);
      // Because this use case is cached, the uncached audioSettingsRepository factory is asked for
      // an instance only when the use case is first built.
      cubeSettingsUseCase = DoubleCheck.provider(CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory.create(cubeRepository, audioSettingsRepository, cubeSettingsMapper));
      updateSettingsUseCase = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(cubeRepository, cubeSettingsMapper));
      // Takes careRepository, which fullSettingsUseCase also takes. Its adapter asks
      // alnorelComponent on every get, so each of the two use cases triggers its own
      // careRepository() call.
      loadCareInfoUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory.create(careRepository));
    }

    /**
     * Must run after initDataProviders, because the presenter factory reads nine provider fields
     * set there. Only newFeaturesIndicatorRepository is created here.
     */
    private void initPresenterProvider(PetcUtilityModule petcUtilityModule,
        AlnorelApplicationComponent alnorelComponent, MappersComponent mappersComponent) {
      newFeaturesIndicatorRepository = new GetNewFeaturesIndicatorRepositoryProvider(alnorelComponent);
      presenter = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory.create(fullSettingsUseCase, getSettingsUseCase, setSettingsUseCase, petcQueueInfoUseCase, accountManager, errorHandler, cubeSettingsUseCase, updateSettingsUseCase, loadCareInfoUseCase, newFeaturesIndicatorRepository));
    }

    /**
     * presenter.get() is the first point where the graph is actually built, pulling in every
     * cached use case and parent dependency the presenter needs.
     */
    private CameraSettingsNightVisionFragment injectFragment(
        CameraSettingsNightVisionFragment instance) {
      CameraSettingsNightVisionFragment_MembersInjector.injectPresenter(instance, presenter.get());
      return instance;
    }

    @Override
    public void inject(CameraSettingsNightVisionFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * The petcUtilityModule received from Factory.create is the one sequenceGenerator reads from.
     */
    private CameraSettingsNightVisionComponentImpl(PetcUtilityModule petcUtilityModule,
        AlnorelApplicationComponent alnorelComponent, MappersComponent mappersComponent) {
      initDataProviders(petcUtilityModule, alnorelComponent, mappersComponent);
      initPresenterProvider(petcUtilityModule, alnorelComponent, mappersComponent);
    }

    /**
     * Each provider like this keeps only a reference to its parent component. Every get() asks the
     * parent again and passes the result through Preconditions.checkNotNullFromComponent, and nothing is stored between calls.
     */
    private static final class GetSuperControllerProvider implements Provider<SuperController> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetSuperControllerProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public SuperController get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.superController());
      }
    }

    /**
     * Its only consumer is cubeRepository, which is cached, so privateApi() is called when
     * cubeRepository is first built.
     */
    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.privateApi());
      }
    }

    /**
     * Read only by cubeRepository, together with privateApi and gson.
     */
    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.sharedPreferences());
      }
    }

    /**
     * The value comes back as Gson from alnorelComponent.gson(). cubeRepository and errorHandler
     * both take it.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.gson());
      }
    }

    /**
     * Read by both fullSettingsUseCase and loadCareInfoUseCase.
     */
    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public CareRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.careRepository());
      }
    }

    /**
     * This one and GetCubeSettingsMapperProvider read from mappersComponent rather than
     * alnorelComponent.
     */
    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeModelMapper());
      }
    }

    /**
     * Paired with the local poller to build petcQueueInfoUseCase.
     */
    private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetQueueInfoRepositoryProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public QueueInfoRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.queueInfoRepository());
      }
    }

    /**
     * Passed straight into the presenter factory, with no use case in between.
     */
    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.accountManager());
      }
    }

    /**
     * This supplies the Context from alnorelComponent.context(), which errorHandler and
     * audioSettingsRepository receive.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetAppContextProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.context());
      }
    }

    /**
     * Read only by audioSettingsRepository, while PrivateApi, a different type, goes to
     * cubeRepository.
     */
    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public NewPrivateApi get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.newPrivateApi());
      }
    }

    /**
     * Shared by cubeSettingsUseCase and updateSettingsUseCase.
     */
    private static final class GetCubeSettingsMapperProvider implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
      private final MappersComponent mappersComponent;

      GetCubeSettingsMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<CubeSettings, CubeSettingsModel> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeSettingsMapper());
      }
    }

    /**
     * Created in initPresenterProvider rather than initDataProviders, and read only by the
     * presenter factory.
     */
    private static final class GetNewFeaturesIndicatorRepositoryProvider implements Provider<NewFeaturesIndicatorRepository> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public NewFeaturesIndicatorRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.newFeaturesIndicatorRepository());
      }
    }
  }
}
