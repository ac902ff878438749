/*
 * Builds the object graph that gives a CameraSettingsAutoplayFragment its presenter. A caller gets
 * a Factory from factory(), passes the application and mappers components to create(), then calls
 * inject with a fragment. The constructor wires Provider fields in two passes: first the
 * repositories and use cases, then the presenter that takes them. Providers wrapped in DoubleCheck
 * keep one instance per component object. The small nested classes forward each get() to a method
 * of a parent component and throw if that method returns null.
 */
package com.alnorel.android.screens.camera.settings.autoplay;

import android.content.Context;
import android.content.SharedPreferences;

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
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCameraSettingsAutoplayComponent {
  /**
   * Holds no state, so callers go through factory() instead of constructing it.
   */
  private DaggerCameraSettingsAutoplayComponent() {}

  /**
   * Returns a new stateless Factory on each call; each create() on it builds a separate graph, and
   * cached objects are not shared between graphs.
   */
  public static CameraSettingsAutoplayComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CameraSettingsAutoplayComponent.Factory {
    @Override
    public CameraSettingsAutoplayComponent create(
        AlnorelApplicationComponent appComponent, MappersComponent mappersComponent) {
      // Both parent components are required up front. A null argument throws NullPointerException
      // here instead of failing later inside some provider's get().
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(mappersComponent);
      // A new PetcUtilityModule is made for each component, so the sequence generator binding is
      // tied to this graph's own module instance.
      return new CameraSettingsAutoplayComponentImpl(
          new PetcUtilityModule(), appComponent, mappersComponent);
    }
  }

  /**
   * Keeps one Provider field per binding. The fields are written only during construction and are
   * then read by inject, so the graph does not change once the constructor returns.
   */
  private static final class CameraSettingsAutoplayComponentImpl
      implements CameraSettingsAutoplayComponent {
    /**
     * Cached, so the repository built from it sees one scope value for the life of this component.
     */
    private Provider<String> providePetcSettingsScopeProvider;

    private Provider<SuperController> getSuperControllerProvider;

    private Provider<SequenceGenerator> provideSequenceGeneratorProvider;

    /**
     * Cached, so the full-settings, get and set use cases all receive the same repository instance
     * from this component.
     */
    private Provider<CameraPetcSettingsRepository> provideCameraPetcSettingsRepositoryProvider;

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<CubeRepository> provideCubeRepositoryProvider;

    private Provider<CareRepository> getCareRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    /**
     * Combines the petc settings repository, cube repository, care repository and cube mapper into
     * one use case.
     */
    private Provider<CameraSettingsPetcUseCase> provideGetFullCameraPetcSettingsUseCaseProvider;

    private Provider<GetCameraPetcSettingsUseCase> provideGetCameraPetcSettingsUseCaseProvider;

    private Provider<SetCameraPetcSettingsUseCase> provideSetCameraPetcSettingsUseCaseProvider;

    private Provider<QueueInfoRepository> getQueueInfoRepositoryProvider;

    private Provider<Poller> providePollerProvider;

    private Provider<PetcQueueInfoUseCase> providePetcQueueInfoUseCaseProvider;

    private Provider<AccountManager> getAccountManagerProvider;

    private Provider<Context> getAppContextProvider;

    private Provider<ErrorHandler> provideErrorHandlerProvider;

    private Provider<NewPrivateApi> getNewPrivateApiProvider;

    /**
     * Not wrapped in DoubleCheck, so nothing is kept here; each get() goes back to the module
     * factory.
     */
    private Provider<AudioSettingsRepository> provideMuteWhenSpeakSettingsRepositoryProvider;

    private Provider<Mapper<CubeSettings, CubeSettingsModel>> getCubeSettingsMapperProvider;

    private Provider<CubeSettingsUseCase> getCubeSettingsUseCaseProvider;

    private Provider<UpdateCameraSettingsUseCase> provideUpdateCameraSettingsUseCaseProvider;

    private Provider<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider;

    private Provider<NewFeaturesIndicatorRepository> getNewFeaturesIndicatorRepositoryProvider;

    /**
     * Cached per component, so every fragment injected through the same component object receives
     * the same presenter.
     */
    private Provider<CameraSettingsPetcContract.Presenter>
        provideCameraSettingsPetcPresenterProvider;

    private final CameraSettingsAutoplayComponentImpl cameraSettingsAutoplayComponentImpl = this;

    /**
     * Assigns every binding except the new-features repository and the presenter. Order matters:
     * each factory create() receives the current value of the provider fields it depends on. A
     * field used before it is assigned would be captured as null and fail only when get() is later
     * called. For example, the petc settings repository is created only after the scope,
     * SuperController and sequence generator providers above it.
     */
    @SuppressWarnings("unchecked")
    private void initCoreBindings(
        PetcUtilityModule petcUtilityModuleParam,
        AlnorelApplicationComponent appComponent,
        MappersComponent mappersComponent) {
      this.providePetcSettingsScopeProvider =
          DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
      this.getSuperControllerProvider = new GetSuperControllerProvider(appComponent);
      // Left uncached here, so each get() on this provider asks the module factory again.
      this.provideSequenceGeneratorProvider =
          PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModuleParam);
      // Depends on three providers assigned just above; moving this statement earlier would pass
      // null fields into the factory.
      this.provideCameraPetcSettingsRepositoryProvider =
          DoubleCheck.provider(
              CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(
                  providePetcSettingsScopeProvider,
                  getSuperControllerProvider,
                  provideSequenceGeneratorProvider));
      this.getPrivateApiProvider = new GetPrivateApiProvider(appComponent);
      this.getPublicSharedPreferencesProvider =
          new GetPublicSharedPreferencesProvider(appComponent);
      this.getGsonProvider = new GetGsonProvider(appComponent);
      // Built from the private API, public shared preferences and Gson. It is cached because the
      // full-settings, cube-settings and update use cases all take it and should share one
      // repository.
      this.provideCubeRepositoryProvider =
          DoubleCheck.provider(
              CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(
                  getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      // Read straight from the application component with no caching wrapper. It feeds both the
      // full-settings use case and the care-info use case.
      this.getCareRepositoryProvider = new GetCareRepositoryProvider(appComponent);
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
      this.provideGetFullCameraPetcSettingsUseCaseProvider =
          DoubleCheck.provider(
              CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(
                  provideCameraPetcSettingsRepositoryProvider,
                  provideCubeRepositoryProvider,
                  getCareRepositoryProvider,
                  getCubeModelMapperProvider));
      this.provideGetCameraPetcSettingsUseCaseProvider =
          DoubleCheck.provider(
              CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(
                  provideCameraPetcSettingsRepositoryProvider));
      this.provideSetCameraPetcSettingsUseCaseProvider =
          DoubleCheck.provider(
              CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory.create(
                  provideCameraPetcSettingsRepositoryProvider));
      this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(appComponent);
      // Cached, so the queue info use case built next is always given the same poller within this
      // component.
      this.providePollerProvider =
          DoubleCheck.provider(CameraSettingsPetcModule_ProvidePollerFactory.create());
      this.providePetcQueueInfoUseCaseProvider =
          DoubleCheck.provider(
              CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(
                  getQueueInfoRepositoryProvider, providePollerProvider));
      this.getAccountManagerProvider = new GetAccountManagerProvider(appComponent);
      this.getAppContextProvider = new GetAppContextProvider(appComponent);
      // Needs Gson and the application context. The context provider is also reused by the
      // mute-when-speak binding below.
      this.provideErrorHandlerProvider =
          DoubleCheck.provider(
              CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(
                  getGsonProvider, getAppContextProvider));
      this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(appComponent);
      // Uncached, unlike most bindings here, so its instance is not held by this component.
      this.provideMuteWhenSpeakSettingsRepositoryProvider =
          AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(
              getNewPrivateApiProvider, getAppContextProvider);
      this.getCubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponent);
      // Takes the shared cube repository, the mute-when-speak repository and the cube settings
      // mapper from the mappers component.
      this.getCubeSettingsUseCaseProvider =
          DoubleCheck.provider(
              CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory.create(
                  provideCubeRepositoryProvider,
                  provideMuteWhenSpeakSettingsRepositoryProvider,
                  getCubeSettingsMapperProvider));
      // Shares the cube repository and the settings mapper with the use case above, so reads and
      // updates go through the same repository instance.
      this.provideUpdateCameraSettingsUseCaseProvider =
          DoubleCheck.provider(
              CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(
                  provideCubeRepositoryProvider, getCubeSettingsMapperProvider));
      this.provideLoadCareInfoUseCaseProvider =
          DoubleCheck.provider(
              CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory.create(
                  getCareRepositoryProvider));
    }

    /**
     * Must run after initCoreBindings, because the presenter factory captures nine provider fields
     * assigned there. If it ran first, those arguments would be null and the presenter could not
     * be built.
     */
    @SuppressWarnings("unchecked")
    private void initPresenterBindings(
        PetcUtilityModule petcUtilityModuleParam,
        AlnorelApplicationComponent appComponent,
        MappersComponent mappersComponent) {
      this.getNewFeaturesIndicatorRepositoryProvider =
          new GetNewFeaturesIndicatorRepositoryProvider(appComponent);
      // Built from ten providers. With DoubleCheck, the first get() builds the presenter and its
      // cached dependencies, and later calls return that same object.
      this.provideCameraSettingsPetcPresenterProvider =
          DoubleCheck.provider(
              CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory.create(
                  provideGetFullCameraPetcSettingsUseCaseProvider,
                  provideGetCameraPetcSettingsUseCaseProvider,
                  provideSetCameraPetcSettingsUseCaseProvider,
                  providePetcQueueInfoUseCaseProvider,
                  getAccountManagerProvider,
                  provideErrorHandlerProvider,
                  getCubeSettingsUseCaseProvider,
                  provideUpdateCameraSettingsUseCaseProvider,
                  provideLoadCareInfoUseCaseProvider,
                  getNewFeaturesIndicatorRepositoryProvider));
    }

    /**
     * Resolving the presenter here is what first builds the cached bindings, on the first
     * injection; later injections reuse them. Returns the same fragment it was given.
     */
    @SuppressWarnings("unchecked")
    private CameraSettingsAutoplayFragment injectCameraSettingsAutoplayFragment(
        CameraSettingsAutoplayFragment instance) {
      CameraSettingsAutoplayFragment_MembersInjector.injectPresenter(
          instance, provideCameraSettingsPetcPresenterProvider.get());
      return instance;
    }

    /**
     * All wiring happens eagerly in the constructor, but no dependency is actually resolved until
     * inject asks for the presenter.
     */
    private CameraSettingsAutoplayComponentImpl(
        PetcUtilityModule petcUtilityModuleParam,
        AlnorelApplicationComponent appComponent,
        MappersComponent mappersComponent) {

      // The two passes must stay in this order, since the presenter binding reads fields that the
      // core pass assigns.
      initCoreBindings(petcUtilityModuleParam, appComponent, mappersComponent);
      initPresenterBindings(petcUtilityModuleParam, appComponent, mappersComponent);
    }

    /**
     * Fills the fragment's presenter member. Calling it twice on this component hands both
     * fragments the same cached presenter.
     */
    @Override
    public void inject(CameraSettingsAutoplayFragment fragment) {
      injectCameraSettingsAutoplayFragment(fragment);
    }

    /**
     * Forwards to superController() on the application component at every get(), with no caching
     * of its own. A null result throws NullPointerException from checkNotNullFromComponent.
     */
    private static final class GetSuperControllerProvider
        implements Provider<SuperController> {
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
     * Same forwarding pattern for the private API, which the cube repository factory consumes.
     */
    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent appComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.privateApi());
      }
    }

    /**
     * Supplies the shared preferences used to build the cube repository.
     */
    private static final class GetPublicSharedPreferencesProvider
        implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent appComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sharedPreferences());
      }
    }

    /**
     * Each get() asks the application component again. Both the cube repository and the error
     * handler take this provider.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent appComponent;

      GetGsonProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.gson());
      }
    }

    /**
     * Forwards to the care repository. It is consumed by both the full-settings use case and the
     * care-info use case.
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
     * Reads from the mappers component instead of the application component, so a missing mapper
     * there surfaces as NullPointerException on get().
     */
    private static final class GetCubeModelMapperProvider
        implements Provider<Mapper<Cube, CubeModel>> {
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
     * Supplies the queue info repository that the queue info use case combines with the cached
     * poller.
     */
    private static final class GetQueueInfoRepositoryProvider
        implements Provider<QueueInfoRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetQueueInfoRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public QueueInfoRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.queueInfoRepository());
      }
    }

    /**
     * Forwards to the account manager. It is passed directly to the presenter and not to any use
     * case.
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
     * Supplies the application context used by both the error handler and the mute-when-speak
     * repository.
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
     * Forwards to the newer private API, which only the mute-when-speak binding takes.
     */
    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final AlnorelApplicationComponent appComponent;

      GetNewPrivateApiProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NewPrivateApi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.newPrivateApi());
      }
    }

    /**
     * Shared by the cube-settings and update use cases; each get() asks the mappers component
     * again.
     */
    private static final class GetCubeSettingsMapperProvider
        implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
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
     * Assigned in initPresenterBindings and not in the core pass, because only the presenter
     * depends on it.
     */
    private static final class GetNewFeaturesIndicatorRepositoryProvider
        implements Provider<NewFeaturesIndicatorRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NewFeaturesIndicatorRepository get() {
        return Preconditions.checkNotNullFromComponent(
            appComponent.newFeaturesIndicatorRepository());
      }
    }
  }
}
