/*
 * Builds the object graph for the general camera settings screen: a fragment, an info view holder,
 * a Petc view holder and the two presenters behind them. A caller gets a factory and creates a
 * component from the application component, the mappers component, the fragment and a cube id. It
 * then asks the component to fill the fragment and each view holder. Setup only links providers
 * together; the objects behind them are built on the first get() during an inject call, and most
 * are then cached for the life of the component. Shared services such as the API clients, Gson and
 * preferences are fetched from the application component each time they are asked for.
 */
package com.alnorel.android.screens.camera.settings.general;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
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
 * Entry point that holds only the static factory(); the private constructor keeps it from being
 * instantiated.
 */
public final class DaggerCameraSettingsGeneralComponent {
  private DaggerCameraSettingsGeneralComponent() {}

  /**
   * Returns a new stateless Factory on each call; every component it creates has its own provider
   * graph and caches, so objects are shared only within one component.
   */
  public static CameraSettingsGeneralComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each create call yields an independent component with fresh caches, even for the same fragment
   * and cube id.
   */
  private static final class Factory implements CameraSettingsGeneralComponent.Factory {
    @Override
    public CameraSettingsGeneralComponent create(
        AlnorelApplicationComponent applicationComponent,
        MappersComponent mappersComponent,
        CameraSettingsGeneralFragment fragment,
        long cubeId) {
      // Fails fast with a NullPointerException before any wiring, so a missing parent component or
      // fragment surfaces here rather than on the first injection.
      Preconditions.checkNotNull(applicationComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(fragment);
      Preconditions.checkNotNull(cubeId);
      // A new PetcUtilityModule is made for each component; it is the only module passed as an
      // object, and it is later handed to the sequence generator factory.
      return new CameraSettingsGeneralComponentImpl(new PetcUtilityModule(), applicationComponent, mappersComponent, fragment, cubeId);
    }
  }

  /**
   * Holds one provider per binding. Cached providers give each component a single shared instance,
   * for example the same CubeRepository reaches both presenters and every use case built on it.
   */
  private static final class CameraSettingsGeneralComponentImpl implements CameraSettingsGeneralComponent {
    private final CameraSettingsGeneralComponentImpl cameraSettingsGeneralComponentImpl = this;

    /**
     * Cached string for the Petc settings scope, produced by a factory that takes no inputs; only
     * the camera Petc settings repository reads it.
     */
    private Provider<String> providePetcSettingsScopeProvider;

    private Provider<NewPrivateApi> getNewPrivateApiProvider;

    private Provider<AlexaRepository> getAlexaRepositoryProvider;

    private Provider<QueueInfoRepository> getQueueInfoRepositoryProvider;

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<CubeRepository> provideCubeRepositoryProvider;

    private Provider<AccountManager> getAccountManagerProvider;

    private Provider<CareRepository> getCareRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    private Provider<CameraSettingsInfoContract.Presenter> provideCameraSettingsInfoContractPresenterProvider;

    private Provider<SuperController> getSuperControllerProvider;

    /**
     * Left uncached, so each get() returns whatever the module factory yields; it is read when the
     * cached Petc settings repository is first built.
     */
    private Provider<SequenceGenerator> provideSequenceGeneratorProvider;

    private Provider<CameraPetcSettingsRepository> provideCameraPetcSettingsRepositoryProvider;

    private Provider<CameraSettingsPetcUseCase> provideGetFullCameraPetcSettingsUseCaseProvider;

    private Provider<GetCameraPetcSettingsUseCase> provideGetCameraPetcSettingsUseCaseProvider;

    private Provider<SetCameraPetcSettingsUseCase> provideSetCameraPetcSettingsUseCaseProvider;

    private Provider<PetcQueueInfoUseCase> providePetcQueueInfoUseCaseProvider;

    private Provider<Context> getAppContextProvider;

    /**
     * Also uncached; only the cached cube settings use case reads it, once, when that use case is
     * first created.
     */
    private Provider<AudioSettingsRepository> provideMuteWhenSpeakSettingsRepositoryProvider;

    private Provider<CubeSettingsUseCase> getCubeSettingsUseCaseProvider;

    private Provider<Mapper<CubeSettings, CubeSettingsModel>> getCubeSettingsMapperProvider;

    /**
     * Feeds the Petc presenter, while provideLoadCareInfoUseCaseProvider2 feeds the info
     * presenter. Both draw on the same care repository provider but cache separately, so the two
     * presenters hold distinct LoadCareInfoUseCase objects.
     */
    private Provider<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider;

    private Provider<CameraSettingsPetcContract.Presenter> provideCameraSettingsPetcPresenterProvider;

    /**
     * Wraps the fragment passed to create; get() returns that same instance every time.
     */
    private Provider<CameraSettingsGeneralFragment> fragmentProvider;

    private Provider<IProgressView> provideIProgressViewProvider;

    private Provider<ErrorHandlingView> provideErrorHandlingViewProvider;

    private Provider<RetriableView> provideRetriableViewProvider;

    private Provider<CameraSettingsGeneralInfoViewHolder> provideCameraSettingsOptionViewHolderProvider;

    private Provider<PetcRepositorySync> getPetcRepositorySyncProvider;

    private Provider<CameraSettingsGeneralPetcViewHolder> provideCameraSettingsPetcViewHolderProvider;

    private Provider<LoadAndAggregateCubeSettingsInfoUseCase> provideLoadAndAggregateCubeSettingsInfoUseCaseProvider;

    private Provider<UpdateCameraSettingsUseCase> provideUpdateCameraSettingsUseCaseProvider;

    private Provider<UpdateCameraPhotoUseCase> provideUpdateCameraPhotoUseCaseProvider;

    private Provider<DeleteCalibrationDataUseCase> provideDeleteCalibrationDataUseCaseProvider;

    private Provider<FamilyInviteRespondRepository> provideFamilyInviteRespondRepositoryProvider;

    private Provider<DeleteCubeFriendRepository> getDeleteCubeFriendRepositoryProvider;

    private Provider<GeofencesRepository> provideGeofencesRepositoryProvider;

    private Provider<DisconnectCubeUseCase> provideDisconnectCubeUseCaseProvider;

    private Provider<UpdateVideoRotationUseCase> provideUpdateVideoRotationUseCaseProvider;

    private Provider<NewFeaturesIndicatorRepository> getNewFeaturesIndicatorRepositoryProvider;

    private Provider<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider2;

    private Provider<Poller> providePollerProvider;

    private Provider<ErrorHandler> provideErrorHandlerProvider;

    /**
     * Only runs initialize; after construction the providers exist, but no view, repository, use
     * case or presenter has been built.
     */
    private CameraSettingsGeneralComponentImpl(PetcUtilityModule petcUtilityModuleParam, AlnorelApplicationComponent applicationComponentParam, MappersComponent mappersComponentParam, CameraSettingsGeneralFragment fragmentParam, Long cubeIdParam) {

      initialize(petcUtilityModuleParam, applicationComponentParam, mappersComponentParam, fragmentParam, cubeIdParam);

    }

    /**
     * Wires the providers in dependency order. Each factory's create receives the current values
     * of the provider fields it depends on, so a field must be assigned before any line that
     * passes it. Moving a line above its inputs would hand null into a factory in place of a
     * provider. Nothing here calls get(), so the real objects appear only when an inject method
     * resolves them.
     */
    private void initialize(final PetcUtilityModule petcUtilityModuleParam, final AlnorelApplicationComponent applicationComponentParam, final MappersComponent mappersComponentParam, final CameraSettingsGeneralFragment fragmentParam, final Long cubeIdParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // The three view interfaces are each derived from the fragment and cached, so both view
      // holders below receive the same progress, error-handling and retriable view objects.
      this.provideIProgressViewProvider = DoubleCheck.provider(CameraSettingsGeneralModule_ProvideIProgressViewFactory.create(this.fragmentProvider));
      this.provideErrorHandlingViewProvider = DoubleCheck.provider(CameraSettingsGeneralModule_ProvideErrorHandlingViewFactory.create(this.fragmentProvider));
      this.provideRetriableViewProvider = DoubleCheck.provider(CameraSettingsGeneralModule_ProvideRetriableViewFactory.create(this.fragmentProvider));
      // The info view holder is built from the three views and the fragment and then cached;
      // injecting the fragment again through this component returns this same holder. The Petc
      // holder on the next line has the same inputs but its own cache.
      this.provideCameraSettingsOptionViewHolderProvider = DoubleCheck.provider(CameraSettingsGeneralModule_ProvideCameraSettingsOptionViewHolderFactory.create(this.provideIProgressViewProvider, this.provideErrorHandlingViewProvider, this.provideRetriableViewProvider, this.fragmentProvider));
      this.provideCameraSettingsPetcViewHolderProvider = DoubleCheck.provider(CameraSettingsGeneralModule_ProvideCameraSettingsPetcViewHolderFactory.create(this.provideIProgressViewProvider, this.provideErrorHandlingViewProvider, this.provideRetriableViewProvider, this.fragmentProvider));
      // Bridges to the application component: these providers do not cache, so every get() calls
      // back into the parent component and returns whatever it returns at that moment.
      this.getPrivateApiProvider = new GetPrivateApiProvider(applicationComponentParam);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(applicationComponentParam);
      this.getGsonProvider = new GetGsonProvider(applicationComponentParam);
      // One CubeRepository per component, built from the private API, the public shared
      // preferences and Gson; many of the use cases below take it, so they all work through the
      // same instance.
      this.provideCubeRepositoryProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(this.getPrivateApiProvider, this.getPublicSharedPreferencesProvider, this.getGsonProvider));
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponentParam);
      this.getCubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponentParam);
      this.getAlexaRepositoryProvider = new GetAlexaRepositoryProvider(applicationComponentParam);
      this.getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(applicationComponentParam);
      // Combines the cube repository, the Cube and CubeSettings mappers, and the Alexa and Petc
      // sync repositories from the application component; it is cached, so the info presenter
      // reuses one instance.
      this.provideLoadAndAggregateCubeSettingsInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(this.provideCubeRepositoryProvider, this.getCubeModelMapperProvider, this.getCubeSettingsMapperProvider, this.getAlexaRepositoryProvider, this.getPetcRepositorySyncProvider));
      // This cached use case is shared: both the info presenter and the Petc presenter receive
      // this same instance.
      this.provideUpdateCameraSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(this.provideCubeRepositoryProvider, this.getCubeSettingsMapperProvider));
      this.getAppContextProvider = new GetAppContextProvider(applicationComponentParam);
      this.provideUpdateCameraPhotoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(this.getAppContextProvider, this.provideCubeRepositoryProvider));
      this.provideDeleteCalibrationDataUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(this.provideCubeRepositoryProvider));
      // Both repositories here rest only on the private API and are used only by the disconnect
      // use case below.
      this.provideFamilyInviteRespondRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(this.getPrivateApiProvider));
      this.getDeleteCubeFriendRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(this.getPrivateApiProvider));
      this.getAccountManagerProvider = new GetAccountManagerProvider(applicationComponentParam);
      // The geofences repository, built from the app context and Gson, is used twice: by the
      // disconnect use case and directly by the info presenter, and both get the same cached
      // object.
      this.provideGeofencesRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(this.getAppContextProvider, this.getGsonProvider));
      // Combines the cube, invitation, friend-removal, account and geofence sources; all five
      // providers must already be assigned above for this call.
      this.provideDisconnectCubeUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(this.provideCubeRepositoryProvider, this.provideFamilyInviteRespondRepositoryProvider, this.getDeleteCubeFriendRepositoryProvider, this.getAccountManagerProvider, this.provideGeofencesRepositoryProvider));
      this.provideUpdateVideoRotationUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(this.provideCubeRepositoryProvider));
      // One error handler, built from Gson and the app context, is shared by both presenters.
      this.provideErrorHandlerProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(this.getGsonProvider, this.getAppContextProvider));
      this.getCareRepositoryProvider = new GetCareRepositoryProvider(applicationComponentParam);
      this.provideLoadCareInfoUseCaseProvider2 = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(this.getCareRepositoryProvider));
      this.getNewFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(applicationComponentParam);
      // The info presenter gathers twelve providers; because it is cached, every info view holder
      // injected through this component receives the same presenter.
      this.provideCameraSettingsInfoContractPresenterProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(this.provideLoadAndAggregateCubeSettingsInfoUseCaseProvider, this.provideUpdateCameraSettingsUseCaseProvider, this.provideUpdateCameraPhotoUseCaseProvider, this.provideDeleteCalibrationDataUseCaseProvider, this.provideDisconnectCubeUseCaseProvider, this.provideUpdateVideoRotationUseCaseProvider, this.getAccountManagerProvider, this.provideErrorHandlerProvider, this.provideLoadCareInfoUseCaseProvider2, this.getPublicSharedPreferencesProvider, this.provideGeofencesRepositoryProvider, this.getNewFeaturesIndicatorRepositoryProvider));
      // The Petc chain starts here: the scope string, the super controller and the sequence
      // generator together make the single camera Petc settings repository that the get-full, get
      // and set use cases share.
      this.providePetcSettingsScopeProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
      this.getSuperControllerProvider = new GetSuperControllerProvider(applicationComponentParam);
      this.provideSequenceGeneratorProvider = PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModuleParam);
      this.provideCameraPetcSettingsRepositoryProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(this.providePetcSettingsScopeProvider, this.getSuperControllerProvider, this.provideSequenceGeneratorProvider));
      // Besides the Petc repository, this use case reads the cube repository, the care repository
      // and the cube model mapper.
      this.provideGetFullCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(this.provideCameraPetcSettingsRepositoryProvider, this.provideCubeRepositoryProvider, this.getCareRepositoryProvider, this.getCubeModelMapperProvider));
      this.provideGetCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(this.provideCameraPetcSettingsRepositoryProvider));
      this.provideSetCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory.create(this.provideCameraPetcSettingsRepositoryProvider));
      // Queue info comes from the application component; the poller is cached and made from no
      // inputs, and both feed the queue info use case.
      this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(applicationComponentParam);
      this.providePollerProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePollerFactory.create());
      this.providePetcQueueInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(this.getQueueInfoRepositoryProvider, this.providePollerProvider));
      this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(applicationComponentParam);
      // The mute-when-speak repository is built from the new private API and the app context and
      // is not cached; it is read when getCubeSettingsUseCaseProvider is first resolved.
      this.provideMuteWhenSpeakSettingsRepositoryProvider = AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(this.getNewPrivateApiProvider, this.getAppContextProvider);
      this.getCubeSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory.create(this.provideCubeRepositoryProvider, this.provideMuteWhenSpeakSettingsRepositoryProvider, this.getCubeSettingsMapperProvider));
      this.provideLoadCareInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory.create(this.getCareRepositoryProvider));
      // The Petc presenter gathers ten providers, including the cube settings use case and the
      // update camera settings use case that the info side also uses.
      this.provideCameraSettingsPetcPresenterProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory.create(this.provideGetFullCameraPetcSettingsUseCaseProvider, this.provideGetCameraPetcSettingsUseCaseProvider, this.provideSetCameraPetcSettingsUseCaseProvider, this.providePetcQueueInfoUseCaseProvider, this.getAccountManagerProvider, this.provideErrorHandlerProvider, this.getCubeSettingsUseCaseProvider, this.provideUpdateCameraSettingsUseCaseProvider, this.provideLoadCareInfoUseCaseProvider, this.getNewFeaturesIndicatorRepositoryProvider));
    }

    /**
     * Public injection points; each hands off to a private method that reads cached providers, so
     * repeated calls on one component hand out the same objects.
     */
    @Override
    public void injectFragment(CameraSettingsGeneralFragment cameraSettingsGeneralFragment) {
      injectCameraSettingsGeneralFragment(cameraSettingsGeneralFragment);
    }

    @Override
    public void injectPetcViewHolder(CameraSettingsGeneralPetcViewHolder cameraSettingsGeneralPetcViewHolder) {
      injectCameraSettingsGeneralPetcViewHolder(cameraSettingsGeneralPetcViewHolder);
    }

    @Override
    public void injectInfoViewHolder(CameraSettingsGeneralInfoViewHolder cameraSettingsGeneralInfoViewHolder) {
      injectCameraSettingsGeneralInfoViewHolder(cameraSettingsGeneralInfoViewHolder);
    }

    /**
     * The first get() here builds each view holder from its views. The holders are stored in the
     * fragment but are not themselves injected, so their presenters arrive only through
     * injectInfoViewHolder and injectPetcViewHolder.
     */
    private CameraSettingsGeneralFragment injectCameraSettingsGeneralFragment(CameraSettingsGeneralFragment instance) {
      // The info holder is set before the Petc holder; neither depends on the other, so the order
      // only decides which is built first.
      CameraSettingsGeneralFragment_MembersInjector.injectInfoViewHolder(instance, provideCameraSettingsOptionViewHolderProvider.get());
      CameraSettingsGeneralFragment_MembersInjector.injectPetcViewHolder(instance, provideCameraSettingsPetcViewHolderProvider.get());
      return instance;
    }

    /**
     * Resolving the Petc presenter here first builds the Petc repository, its use cases, the
     * poller and, if it does not exist yet, the cube repository.
     */
    private CameraSettingsGeneralPetcViewHolder injectCameraSettingsGeneralPetcViewHolder(CameraSettingsGeneralPetcViewHolder instance) {
      CameraSettingsGeneralPetcViewHolder_MembersInjector.injectPresenter(instance, provideCameraSettingsPetcPresenterProvider.get());
      return instance;
    }

    /**
     * The first call builds the info presenter and all its use cases; the CubeRepository, error
     * handler and update camera settings use case made here or on the Petc side are reused by the
     * other.
     */
    private CameraSettingsGeneralInfoViewHolder injectCameraSettingsGeneralInfoViewHolder(CameraSettingsGeneralInfoViewHolder instance) {
      CameraSettingsGeneralInfoViewHolder_MembersInjector.injectPresenter(instance, provideCameraSettingsInfoContractPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts an application component accessor to Provider; get() calls context() on each request
     * without caching.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      /**
       * checkNotNullFromComponent throws a NullPointerException when the parent component returns
       * null, so a missing value in the application component fails here at resolution.
       */
      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPetcRepositorySyncProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PetcRepositorySync get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.petcRepositorySync());
      }
    }

    /**
     * Feeds both presenters; it is fetched fresh on each get(), but each cached presenter reads it
     * only once, when it is built.
     */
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

    /**
     * Read only by the camera Petc settings repository.
     */
    private static final class GetSuperControllerProvider implements Provider<SuperController> {
      private final AlnorelApplicationComponent applicationComponent;

      GetSuperControllerProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SuperController get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.superController());
      }
    }

    /**
     * Same adapter pattern over the mappers component; the mapper is fetched fresh on each get(),
     * though the cached consumers read it only once, when they are built.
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

    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CareRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.careRepository());
      }
    }

    /**
     * Cube to CubeModel mapper, used by the aggregate info use case and the get-full Petc use
     * case.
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
     * Read only by the cached queue info use case, together with the poller.
     */
    private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetQueueInfoRepositoryProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public QueueInfoRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.queueInfoRepository());
      }
    }

    /**
     * Read only by the aggregate info use case.
     */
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

    /**
     * The account manager reaches the disconnect use case and both presenters.
     */
    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.accountManager());
      }
    }

    /**
     * Supplies the public SharedPreferences read by the cube repository and by the info presenter.
     */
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

    /**
     * The two API clients come through separate providers: PrivateApi feeds the cube, invitation
     * and friend repositories, while NewPrivateApi feeds only the mute-when-speak repository.
     */
    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.privateApi());
      }
    }

    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final AlnorelApplicationComponent applicationComponent;

      GetNewPrivateApiProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public NewPrivateApi get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.newPrivateApi());
      }
    }

    /**
     * Gson is read by the cube repository, the geofences repository and the error handler.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent applicationComponent;

      GetGsonProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.gson());
      }
    }
  }
}
