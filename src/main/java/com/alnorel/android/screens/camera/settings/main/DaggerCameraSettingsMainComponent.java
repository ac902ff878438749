/*
 * Builds the object graph for the camera settings main screen from three inputs: the application
 * component, the mappers component and the fragment. From these it wires providers that produce
 * two view holders for the fragment and one presenter for each holder. A caller gets a Factory
 * from factory() and calls create, then calls injectFragment and the two holder injection methods,
 * which are the only places these providers are read. Values from the parent components come
 * through small nested Provider classes. Most screen-level objects are wrapped in DoubleCheck, so
 * one component hands out a single shared instance of each, such as one CubeRepository used by
 * every use case here.
 */
package com.alnorel.android.screens.camera.settings.main;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.model.Mapper;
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
 * The outer class has no state of its own; every provider and cached instance lives in
 * CameraSettingsMainComponentImpl.
 */
public final class DaggerCameraSettingsMainComponent {
  /**
   * Private, so no instance can be made from outside; callers enter through factory().
   */
  private DaggerCameraSettingsMainComponent() {}

  /**
   * Returns a new Factory on each call. Factory has no fields, so separate calls behave the same.
   */
  public static CameraSettingsMainComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CameraSettingsMainComponent.Factory {
    @Override
    public CameraSettingsMainComponent create(
        AlnorelApplicationComponent applicationComponent,
        MappersComponent mappersComponent,
        CameraSettingsMainFragment fragment) {
      // All three arguments go through Preconditions.checkNotNull before any provider is wired, in the same order they
      // are declared.
      Preconditions.checkNotNull(applicationComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(fragment);
      // A fresh PetcUtilityModule is made for each component, so the sequence generator binding
      // uses that module instance. Each create call also returns a separate graph: instances
      // cached by DoubleCheck in one component are never seen by another.
      return new CameraSettingsMainComponentImpl(new PetcUtilityModule(), applicationComponent, mappersComponent, fragment);
    }
  }

  /**
   * Holds one Provider field per binding. The fields are assigned once in initialize, which the
   * constructor calls, and afterwards they are only read by the inject methods.
   */
  private static final class CameraSettingsMainComponentImpl implements CameraSettingsMainComponent {
    private final CameraSettingsMainComponentImpl cameraSettingsMainComponentImpl = this;

    private Provider<IProgressView> provideIProgressViewProvider;

    private Provider<CameraSettingsMainFragment> fragmentProvider;

    private Provider<ErrorHandlingView> provideErrorHandlingViewProvider;

    private Provider<RetriableView> provideRetriableViewProvider;

    private Provider<CameraSettingsMainInfoViewHolder> provideCameraSettingsOptionViewHolderProvider;

    private Provider<CameraSettingsMainPetcViewHolder> provideCameraSettingsPetcViewHolderProvider;

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    /**
     * One cached CubeRepository per component. The info use cases, the petc use cases and the cube
     * settings use case all take this same provider, so they share one repository.
     */
    private Provider<CubeRepository> provideCubeRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    private Provider<Mapper<CubeSettings, CubeSettingsModel>> getCubeSettingsMapperProvider;

    private Provider<AlexaRepository> getAlexaRepositoryProvider;

    private Provider<PetcRepositorySync> getPetcRepositorySyncProvider;

    private Provider<LoadAndAggregateCubeSettingsInfoUseCase> provideLoadAndAggregateCubeSettingsInfoUseCaseProvider;

    private Provider<UpdateCameraSettingsUseCase> provideUpdateCameraSettingsUseCaseProvider;

    private Provider<Context> getAppContextProvider;

    private Provider<UpdateCameraPhotoUseCase> provideUpdateCameraPhotoUseCaseProvider;

    private Provider<DeleteCalibrationDataUseCase> provideDeleteCalibrationDataUseCaseProvider;

    private Provider<FamilyInviteRespondRepository> provideFamilyInviteRespondRepositoryProvider;

    private Provider<DeleteCubeFriendRepository> getDeleteCubeFriendRepositoryProvider;

    private Provider<AccountManager> getAccountManagerProvider;

    private Provider<GeofencesRepository> provideGeofencesRepositoryProvider;

    private Provider<DisconnectCubeUseCase> provideDisconnectCubeUseCaseProvider;

    private Provider<UpdateVideoRotationUseCase> provideUpdateVideoRotationUseCaseProvider;

    private Provider<ErrorHandler> provideErrorHandlerProvider;

    private Provider<CareRepository> getCareRepositoryProvider;

    /**
     * This is the info-side LoadCareInfoUseCase. provideLoadCareInfoUseCaseProvider2 comes from
     * the petc module and is cached on its own, so the two presenters are not wired to the same
     * provider.
     */
    private Provider<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider;

    private Provider<NewFeaturesIndicatorRepository> getNewFeaturesIndicatorRepositoryProvider;

    private Provider<CameraSettingsInfoContract.Presenter> provideCameraSettingsInfoContractPresenterProvider;

    /**
     * Cached String from a factory that takes no inputs. It is the first argument used to build
     * the petc settings repository.
     */
    private Provider<String> providePetcSettingsScopeProvider;

    private Provider<SuperController> getSuperControllerProvider;

    private Provider<SequenceGenerator> provideSequenceGeneratorProvider;

    private Provider<CameraPetcSettingsRepository> provideCameraPetcSettingsRepositoryProvider;

    private Provider<CameraSettingsPetcUseCase> provideGetFullCameraPetcSettingsUseCaseProvider;

    private Provider<GetCameraPetcSettingsUseCase> provideGetCameraPetcSettingsUseCaseProvider;

    private Provider<SetCameraPetcSettingsUseCase> provideSetCameraPetcSettingsUseCaseProvider;

    private Provider<QueueInfoRepository> getQueueInfoRepositoryProvider;

    private Provider<Poller> providePollerProvider;

    private Provider<PetcQueueInfoUseCase> providePetcQueueInfoUseCaseProvider;

    private Provider<NewPrivateApi> getNewPrivateApiProvider;

    private Provider<AudioSettingsRepository> provideMuteWhenSpeakSettingsRepositoryProvider;

    private Provider<CubeSettingsUseCase> getCubeSettingsUseCaseProvider;

    private Provider<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider2;

    private Provider<CameraSettingsPetcContract.Presenter> provideCameraSettingsPetcPresenterProvider;

    private CameraSettingsMainComponentImpl(PetcUtilityModule petcUtilityModuleParam,
        AlnorelApplicationComponent applicationComponent, MappersComponent mappersComponent,
        CameraSettingsMainFragment fragmentParam) {

      // DoubleCheck.provider only wraps a provider and defers its first get. In this class, get is
      // first called inside the inject methods, not here.
      initialize(petcUtilityModuleParam, applicationComponent, mappersComponent, fragmentParam);

    }

    /**
     * Assignment order matters. Each create call reads provider fields at the moment it runs, so a
     * field must be set on an earlier line than any factory that takes it. For example, moving the
     * getGsonProvider assignment below the CubeRepository line would pass null into that factory.
     */
    private void initialize(final PetcUtilityModule petcUtilityModuleParam,
        final AlnorelApplicationComponent applicationComponent,
        final MappersComponent mappersComponent, final CameraSettingsMainFragment fragmentParam) {
      // Wraps the fragment given to create as a constant provider. Every binding that needs the
      // fragment, both view holders included, receives this one object.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // IProgressView, ErrorHandlingView and RetriableView are each derived from the same
      // fragmentProvider. Each one is wrapped by DoubleCheck.provider.
      this.provideIProgressViewProvider = DoubleCheck.provider(CameraSettingsMainModule_ProvideIProgressViewFactory.create(fragmentProvider));
      this.provideErrorHandlingViewProvider = DoubleCheck.provider(CameraSettingsMainModule_ProvideErrorHandlingViewFactory.create(fragmentProvider));
      this.provideRetriableViewProvider = DoubleCheck.provider(CameraSettingsMainModule_ProvideRetriableViewFactory.create(fragmentProvider));
      // Both holder providers take the same three view-role providers plus the fragment, and both
      // are cached. Calling injectFragment twice therefore installs the same two holder objects
      // both times rather than new ones.
      this.provideCameraSettingsOptionViewHolderProvider = DoubleCheck.provider(CameraSettingsMainModule_ProvideCameraSettingsOptionViewHolderFactory.create(provideIProgressViewProvider, provideErrorHandlingViewProvider, provideRetriableViewProvider, fragmentProvider));
      this.provideCameraSettingsPetcViewHolderProvider = DoubleCheck.provider(CameraSettingsMainModule_ProvideCameraSettingsPetcViewHolderFactory.create(provideIProgressViewProvider, provideErrorHandlingViewProvider, provideRetriableViewProvider, fragmentProvider));
      // The parent-component adapters are not cached here. Any caching of what they return comes
      // only from the DoubleCheck of the binding that consumes them.
      this.getPrivateApiProvider = new GetPrivateApiProvider(applicationComponent);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(applicationComponent);
      this.getGsonProvider = new GetGsonProvider(applicationComponent);
      // Built from the private API, the public shared preferences and Gson. Because it is cached,
      // this one repository is what every later factory taking provideCubeRepositoryProvider
      // receives.
      this.provideCubeRepositoryProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
      this.getCubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponent);
      this.getAlexaRepositoryProvider = new GetAlexaRepositoryProvider(applicationComponent);
      this.getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(applicationComponent);
      // The aggregate use case draws on five sources: the shared cube repository, both mappers,
      // the Alexa repository and the petc sync repository.
      this.provideLoadAndAggregateCubeSettingsInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(provideCubeRepositoryProvider, getCubeModelMapperProvider, getCubeSettingsMapperProvider, getAlexaRepositoryProvider, getPetcRepositorySyncProvider));
      // This cached use case is passed to both the info presenter and the petc presenter, so
      // within one component they share a single instance.
      this.provideUpdateCameraSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(provideCubeRepositoryProvider, getCubeSettingsMapperProvider));
      this.getAppContextProvider = new GetAppContextProvider(applicationComponent);
      this.provideUpdateCameraPhotoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(getAppContextProvider, provideCubeRepositoryProvider));
      this.provideDeleteCalibrationDataUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(provideCubeRepositoryProvider));
      // Both repositories built here take only the private API provider. Together with the account
      // manager and the geofences repository, they feed the disconnect use case a few lines below.
      this.provideFamilyInviteRespondRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(getPrivateApiProvider));
      this.getDeleteCubeFriendRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(getPrivateApiProvider));
      this.getAccountManagerProvider = new GetAccountManagerProvider(applicationComponent);
      this.provideGeofencesRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, getGsonProvider));
      this.provideDisconnectCubeUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(provideCubeRepositoryProvider, provideFamilyInviteRespondRepositoryProvider, getDeleteCubeFriendRepositoryProvider, getAccountManagerProvider, provideGeofencesRepositoryProvider));
      this.provideUpdateVideoRotationUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(provideCubeRepositoryProvider));
      // The error handler is built from Gson and the app context. Because it is cached, both
      // presenters receive the same handler.
      this.provideErrorHandlerProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(getGsonProvider, getAppContextProvider));
      this.getCareRepositoryProvider = new GetCareRepositoryProvider(applicationComponent);
      this.provideLoadCareInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
      this.getNewFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(applicationComponent);
      // Twelve providers go into the info presenter, which is cached. If two different holders are
      // passed to injectInfoViewHolder, both receive one presenter object, built during the first
      // call.
      this.provideCameraSettingsInfoContractPresenterProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(provideLoadAndAggregateCubeSettingsInfoUseCaseProvider, provideUpdateCameraSettingsUseCaseProvider, provideUpdateCameraPhotoUseCaseProvider, provideDeleteCalibrationDataUseCaseProvider, provideDisconnectCubeUseCaseProvider, provideUpdateVideoRotationUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, provideLoadCareInfoUseCaseProvider, getPublicSharedPreferencesProvider, provideGeofencesRepositoryProvider, getNewFeaturesIndicatorRepositoryProvider));
      this.providePetcSettingsScopeProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
      this.getSuperControllerProvider = new GetSuperControllerProvider(applicationComponent);
      // Unlike most bindings here, this provider is not wrapped in DoubleCheck.provider. The same is true of the
      // mute-when-speak repository provider below. Whatever DoubleCheck.provider adds to the other providers is
      // not applied to these two.
      this.provideSequenceGeneratorProvider = PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModuleParam);
      // The petc settings repository combines three inputs: the cached scope string, the super
      // controller from the parent, and the uncached sequence generator.
      this.provideCameraPetcSettingsRepositoryProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(providePetcSettingsScopeProvider, getSuperControllerProvider, provideSequenceGeneratorProvider));
      // Bound to the CameraSettingsPetcUseCase type. Besides the petc settings repository, it
      // reads the shared cube repository, the care repository and the cube model mapper.
      this.provideGetFullCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider, provideCubeRepositoryProvider, getCareRepositoryProvider, getCubeModelMapperProvider));
      this.provideGetCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider));
      this.provideSetCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider));
      this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(applicationComponent);
      // The poller factory takes no inputs. The cached poller is paired with the queue info
      // repository in the petc queue info use case on the next line.
      this.providePollerProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePollerFactory.create());
      this.providePetcQueueInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(getQueueInfoRepositoryProvider, providePollerProvider));
      this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(applicationComponent);
      this.provideMuteWhenSpeakSettingsRepositoryProvider = AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(getNewPrivateApiProvider, getAppContextProvider);
      // Combines the shared cube repository, the mute-when-speak audio repository and the cube
      // settings mapper; of these, this cached use case goes only to the petc presenter.
      this.getCubeSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory.create(provideCubeRepositoryProvider, provideMuteWhenSpeakSettingsRepositoryProvider, getCubeSettingsMapperProvider));
      this.provideLoadCareInfoUseCaseProvider2 = DoubleCheck.provider(CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
      // Ten providers go into the petc presenter. The update-settings use case, the error handler,
      // the account manager and the new-features repository are the same providers the info
      // presenter received.
      this.provideCameraSettingsPetcPresenterProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory.create(provideGetFullCameraPetcSettingsUseCaseProvider, provideGetCameraPetcSettingsUseCaseProvider, provideSetCameraPetcSettingsUseCaseProvider, providePetcQueueInfoUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, getCubeSettingsUseCaseProvider, provideUpdateCameraSettingsUseCaseProvider, provideLoadCareInfoUseCaseProvider2, getNewFeaturesIndicatorRepositoryProvider));
    }

    /**
     * Sets both holder fields on the given fragment from the cached holder providers. The holders
     * were built with the fragment given to create, not with this argument, so a different
     * fragment passed here still receives those same holders.
     */
    private CameraSettingsMainFragment injectCameraSettingsMainFragment(
        CameraSettingsMainFragment instance) {
      CameraSettingsMainFragment_MembersInjector.injectInfoViewHolder(instance, provideCameraSettingsOptionViewHolderProvider.get());
      CameraSettingsMainFragment_MembersInjector.injectPetcViewHolder(instance, provideCameraSettingsPetcViewHolderProvider.get());
      return instance;
    }

    /**
     * A holder produced by the holder provider has no presenter set by this component until it
     * passes through here. The component itself calls this only from injectInfoViewHolder.
     */
    private CameraSettingsMainInfoViewHolder injectCameraSettingsMainInfoViewHolder(
        CameraSettingsMainInfoViewHolder instance) {
      CameraSettingsMainInfoViewHolder_MembersInjector.injectPresenter(instance, provideCameraSettingsInfoContractPresenterProvider.get());
      return instance;
    }

    /**
     * Works like the info holder path: the presenter comes from the cached petc presenter
     * provider, so every holder injected by one component gets the same presenter.
     */
    private CameraSettingsMainPetcViewHolder injectCameraSettingsMainPetcViewHolder(
        CameraSettingsMainPetcViewHolder instance) {
      CameraSettingsMainPetcViewHolder_MembersInjector.injectPresenter(instance, provideCameraSettingsPetcPresenterProvider.get());
      return instance;
    }

    /**
     * The three public entry points delegate to the private inject methods and change the given
     * object in place; nothing is returned.
     */
    @Override
    public void injectFragment(CameraSettingsMainFragment fragment) {
      injectCameraSettingsMainFragment(fragment);
    }

    @Override
    public void injectInfoViewHolder(CameraSettingsMainInfoViewHolder cameraSettingsMainInfoViewHolder) {
      injectCameraSettingsMainInfoViewHolder(cameraSettingsMainInfoViewHolder);
    }

    @Override
    public void injectPetcViewHolder(CameraSettingsMainPetcViewHolder cameraSettingsMainPetcViewHolder) {
      injectCameraSettingsMainPetcViewHolder(cameraSettingsMainPetcViewHolder);
    }

    /**
     * Each of these nested provider classes reads one value from a parent component on every get
     * call. The result goes through Preconditions.checkNotNullFromComponent before it is returned.
     */
    private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
      private final AlnorelApplicationComponent applicationComponent;

      /**
       * Only stores the parent reference. The parent component is not called until get runs.
       */
      GetPetcRepositorySyncProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PetcRepositorySync get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.petcRepositorySync());
      }
    }

    private static final class GetAlexaRepositoryProvider implements Provider<AlexaRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAlexaRepositoryProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AlexaRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.alexaRepository());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent applicationComponent;

      GetGsonProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Gson get() {
        // The Gson taken from the parent is used by the cube repository, the geofences repository
        // and the error handler bindings.
        return Preconditions.checkNotNullFromComponent(applicationComponent.gson());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences());
      }
    }

    private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetQueueInfoRepositoryProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public QueueInfoRepository get() {
        // Consumed only by the petc queue info use case.
        return Preconditions.checkNotNullFromComponent(applicationComponent.queueInfoRepository());
      }
    }

    private static final class GetNewFeaturesIndicatorRepositoryProvider implements Provider<NewFeaturesIndicatorRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public NewFeaturesIndicatorRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.newFeaturesIndicatorRepository());
      }
    }

    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final AlnorelApplicationComponent applicationComponent;

      GetNewPrivateApiProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public NewPrivateApi get() {
        // Consumed only by the mute-when-speak audio repository binding.
        return Preconditions.checkNotNullFromComponent(applicationComponent.newPrivateApi());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PrivateApi get() {
        // The private API feeds three bindings: the cube repository, the family invite respond
        // repository and the delete cube friend repository.
        return Preconditions.checkNotNullFromComponent(applicationComponent.privateApi());
      }
    }

    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        // This Context goes to the camera photo, geofences, error handler and mute-when-speak
        // bindings.
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CareRepository get() {
        // The care repository feeds both LoadCareInfoUseCase bindings and the full petc settings
        // use case.
        return Preconditions.checkNotNullFromComponent(applicationComponent.careRepository());
      }
    }

    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AccountManager get() {
        // The account manager goes to the disconnect use case and to both presenters.
        return Preconditions.checkNotNullFromComponent(applicationComponent.accountManager());
      }
    }

    /**
     * This provider and the cube settings mapper provider read from MappersComponent. All other
     * Get*Provider classes read from AlnorelApplicationComponent.
     */
    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        // The cube model mapper is used by the aggregate-info use case and the full petc settings
        // use case.
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeModelMapper());
      }
    }

    private static final class GetCubeSettingsMapperProvider implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
      private final MappersComponent mappersComponent;

      GetCubeSettingsMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<CubeSettings, CubeSettingsModel> get() {
        // The cube settings mapper goes to the aggregate-info, update-settings and cube settings
        // use cases.
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeSettingsMapper());
      }
    }

    private static final class GetSuperControllerProvider implements Provider<SuperController> {
      private final AlnorelApplicationComponent applicationComponent;

      GetSuperControllerProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SuperController get() {
        // The parent is read on each get, but the only consumer here is the cached petc settings
        // repository.
        return Preconditions.checkNotNullFromComponent(applicationComponent.superController());
      }
    }
  }
}
