/*
 * Wires the camera video settings screen to its dependencies: the factory checks its four inputs
 * and builds a component whose constructor lays out a graph of providers, while the objects behind
 * them are created only when an inject method first asks for them. The fragment receives an info
 * view holder and a petc view holder, both built from views the fragment itself supplies. The
 * holders receive their presenters through the two holder inject methods: the info presenter runs
 * on cube-repository use cases, the petc presenter on petc settings, queue-info and cube settings
 * use cases. Most providers are memoized per component with DoubleCheck, so repeated injections
 * get the same holders and presenters. The Get*Provider adapters pull app-wide objects from the
 * application and mapper components.
 */
package com.alnorel.android.screens.camera.settings.video;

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
 * Holds no state; the private constructor below blocks instantiation, so the static factory method
 * is the only public way in.
 */
public final class DaggerCameraVideoSettingsComponent {
  private DaggerCameraVideoSettingsComponent() {
  }

  /**
   * Returns a new stateless Factory on every call; each create on it builds an independent
   * component, so two components do not share memoized holders, presenters or repositories.
   */
  public static CameraVideoSettingsComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Adds no caching of its own, so calling create twice yields two separate graphs with separate
   * memoized instances.
   */
  private static final class Factory implements CameraVideoSettingsComponent.Factory {
    @Override
    public CameraVideoSettingsComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent, CameraVideoSettingsFragment fragment, long cubeId) {
      // All four arguments go through Preconditions.checkNotNull before any object is built, so these calls finish
      // before the component exists.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(fragment);
      // cubeId is a primitive long, so it is boxed to Long for this check and the check cannot
      // throw; the same boxing happens again when it reaches the constructor's Long parameter.
      Preconditions.checkNotNull(cubeId);
      // A fresh PetcUtilityModule is made for each component; it is the only module object passed
      // in, and only the sequence generator provider reads it.
      return new CameraVideoSettingsComponentImpl(new PetcUtilityModule(), alnorelApplicationComponent, mappersComponent, fragment, cubeId);
    }
  }

  /**
   * Owns every provider for one fragment's graph. Each provider field is assigned exactly once, in
   * initialize, and nothing reassigns it afterwards, so the graph's shape is fixed from
   * construction on.
   */
  private static final class CameraVideoSettingsComponentImpl implements CameraVideoSettingsComponent {
    private final CameraVideoSettingsComponentImpl self = this;

    /**
     * Wraps the fragment given to create; the three view providers and both view holders are
     * derived from this instance.
     */
    private Provider<CameraVideoSettingsFragment> fragmentProvider;

    /**
     * Memoized, as are the error-handling and retriable view providers below, so both view holders
     * receive the same three view objects.
     */
    private Provider<IProgressView> provideIProgressViewProvider;

    private Provider<ErrorHandlingView> provideErrorHandlingViewProvider;

    private Provider<RetriableView> provideRetriableViewProvider;

    /**
     * Supplies the CameraVideoSettingsInfoViewHolder; being memoized, it hands the fragment the
     * same info holder on every injection from this component.
     */
    private Provider<CameraVideoSettingsInfoViewHolder> provideCameraSettingsOptionViewHolderProvider;

    private Provider<CameraVideoSettingsPetcViewHolder> provideCameraSettingsPetcViewHolderProvider;

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> getGsonProvider;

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

    private Provider<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider;

    private Provider<NewFeaturesIndicatorRepository> getNewFeaturesIndicatorRepositoryProvider;

    private Provider<CameraSettingsInfoContract.Presenter> provideCameraSettingsInfoContractPresenterProvider;

    /**
     * Built by a module method with no inputs and memoized, so the petc settings repository sees
     * one String for the component's lifetime.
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

    /**
     * A second LoadCareInfoUseCase provider, from the petc module; it is separate from
     * provideLoadCareInfoUseCaseProvider, so the info and petc presenters each get their own
     * instance even though both read the same care repository provider.
     */
    private Provider<LoadCareInfoUseCase> provideLoadCareInfoUseCaseProvider2;

    private Provider<CameraSettingsPetcContract.Presenter> provideCameraSettingsPetcPresenterProvider;

    /**
     * Receives the cube id already boxed by the factory and passes every argument straight on; no
     * dependency object is created during construction, only provider wrappers.
     */
    private CameraVideoSettingsComponentImpl(PetcUtilityModule petcUtilityModule,
        AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent,
        CameraVideoSettingsFragment fragmentParam, Long cubeIdParam) {

      initialize(petcUtilityModule, alnorelApplicationComponent, mappersComponent, fragmentParam, cubeIdParam);

    }

    // Builds the provider graph used by the inject methods below.
    private void initialize(final PetcUtilityModule petcUtilityModule,
        final AlnorelApplicationComponent alnorelApplicationComponent,
        final MappersComponent mappersComponent, final CameraVideoSettingsFragment fragmentParam,
        final Long cubeIdParam) {
      // Must be assigned first: the five providers that follow each capture the current value of
      // fragmentProvider, and a field read before its assignment would be captured as null and
      // fail on the first get.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // DoubleCheck.provider memoizes the first get result, so the wrapped factory runs once per
      // component; the same holds for every DoubleCheck-wrapped provider below.
      this.provideIProgressViewProvider = DoubleCheck.provider(CameraVideoSettingsModule_ProvideIProgressViewFactory.create(fragmentProvider));
      this.provideErrorHandlingViewProvider = DoubleCheck.provider(CameraVideoSettingsModule_ProvideErrorHandlingViewFactory.create(fragmentProvider));
      this.provideRetriableViewProvider = DoubleCheck.provider(CameraVideoSettingsModule_ProvideRetriableViewFactory.create(fragmentProvider));
      // The info holder is built from the three memoized views and the fragment; the petc holder
      // on the next line takes the same four providers, so the two holders share view objects.
      this.provideCameraSettingsOptionViewHolderProvider = DoubleCheck.provider(CameraVideoSettingsModule_ProvideCameraSettingsOptionViewHolderFactory.create(provideIProgressViewProvider, provideErrorHandlingViewProvider, provideRetriableViewProvider, fragmentProvider));
      this.provideCameraSettingsPetcViewHolderProvider = DoubleCheck.provider(CameraVideoSettingsModule_ProvideCameraSettingsPetcViewHolderFactory.create(provideIProgressViewProvider, provideErrorHandlingViewProvider, provideRetriableViewProvider, fragmentProvider));
      // The Get*Provider fields hold no result of their own and ask the application or mapper
      // component on every get. Unlike most providers here, they are not wrapped with DoubleCheck.provider.
      this.getPrivateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponent);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
      this.getGsonProvider = new GetGsonProvider(alnorelApplicationComponent);
      // The cube repository feeds use cases of both presenters: load, update, photo, calibration,
      // disconnect and rotation for info, plus full petc settings and cube settings for petc. It
      // needs the private API, shared preferences and the Gson instance, which must be assigned
      // above.
      this.provideCubeRepositoryProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
      this.getCubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponent);
      this.getAlexaRepositoryProvider = new GetAlexaRepositoryProvider(alnorelApplicationComponent);
      this.getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(alnorelApplicationComponent);
      // Draws on five sources: the cube repository, both cube mappers, the Alexa repository and
      // the petc sync repository; it is the only consumer of the last two in this graph.
      this.provideLoadAndAggregateCubeSettingsInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory.create(provideCubeRepositoryProvider, getCubeModelMapperProvider, getCubeSettingsMapperProvider, getAlexaRepositoryProvider, getPetcRepositorySyncProvider));
      // Shared by both presenters: the info presenter and, further down, the petc presenter
      // receive this same memoized provider, so they use one UpdateCameraSettingsUseCase instance.
      this.provideUpdateCameraSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory.create(provideCubeRepositoryProvider, getCubeSettingsMapperProvider));
      this.getAppContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
      this.provideUpdateCameraPhotoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory.create(getAppContextProvider, provideCubeRepositoryProvider));
      this.provideDeleteCalibrationDataUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory.create(provideCubeRepositoryProvider));
      this.provideFamilyInviteRespondRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideFamilyInviteRespondRepositoryFactory.create(getPrivateApiProvider));
      this.getDeleteCubeFriendRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_GetDeleteCubeFriendRepositoryFactory.create(getPrivateApiProvider));
      this.getAccountManagerProvider = new GetAccountManagerProvider(alnorelApplicationComponent);
      this.provideGeofencesRepositoryProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, getGsonProvider));
      // Needs the cube repository, the family-invite repository, the delete-cube-friend
      // repository, the account manager and the geofences repository, so all five must be assigned
      // before this line.
      this.provideDisconnectCubeUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory.create(provideCubeRepositoryProvider, provideFamilyInviteRespondRepositoryProvider, getDeleteCubeFriendRepositoryProvider, getAccountManagerProvider, provideGeofencesRepositoryProvider));
      this.provideUpdateVideoRotationUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory.create(provideCubeRepositoryProvider));
      // Built from Gson and the app context and handed to both presenters, which therefore share
      // one ErrorHandler instance.
      this.provideErrorHandlerProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(getGsonProvider, getAppContextProvider));
      this.getCareRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
      this.provideLoadCareInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
      this.getNewFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(alnorelApplicationComponent);
      // Takes twelve providers by position, from the load-and-aggregate use case through the
      // new-features repository; every one is assigned above, which is why this line closes the
      // info chain.
      this.provideCameraSettingsInfoContractPresenterProvider = DoubleCheck.provider(CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory.create(provideLoadAndAggregateCubeSettingsInfoUseCaseProvider, provideUpdateCameraSettingsUseCaseProvider, provideUpdateCameraPhotoUseCaseProvider, provideDeleteCalibrationDataUseCaseProvider, provideDisconnectCubeUseCaseProvider, provideUpdateVideoRotationUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, provideLoadCareInfoUseCaseProvider, getPublicSharedPreferencesProvider, provideGeofencesRepositoryProvider, getNewFeaturesIndicatorRepositoryProvider));
      // Starts the petc chain; from the info chain it reuses the update-settings use case, and it
      // also draws on providers both chains share, such as the cube repository, account manager,
      // error handler and care repository.
      this.providePetcSettingsScopeProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
      this.getSuperControllerProvider = new GetSuperControllerProvider(alnorelApplicationComponent);
      // Passed on without DoubleCheck.provider, unlike its neighbours.
      this.provideSequenceGeneratorProvider = PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModule);
      // Combines the scope string, the super controller and the sequence generator; because this
      // repository is memoized and is the sequence generator's only consumer here, the unscoped
      // generator provider is read when the repository is first built.
      this.provideCameraPetcSettingsRepositoryProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(providePetcSettingsScopeProvider, getSuperControllerProvider, provideSequenceGeneratorProvider));
      // Joins the petc repository with the cube repository, the care repository and the cube model
      // mapper; the get and set use cases on the next two lines use the petc repository alone, and
      // all three share its single instance.
      this.provideGetFullCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider, provideCubeRepositoryProvider, getCareRepositoryProvider, getCubeModelMapperProvider));
      this.provideGetCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider));
      this.provideSetCameraPetcSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory.create(provideCameraPetcSettingsRepositoryProvider));
      this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(alnorelApplicationComponent);
      // The poller has no inputs; together with the queue-info repository it forms the queue-info
      // use case on the next line.
      this.providePollerProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePollerFactory.create());
      this.providePetcQueueInfoUseCaseProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(getQueueInfoRepositoryProvider, providePollerProvider));
      this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(alnorelApplicationComponent);
      // Also passed on without DoubleCheck.provider. Its inputs are the new private API and the app context.
      this.provideMuteWhenSpeakSettingsRepositoryProvider = AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(getNewPrivateApiProvider, getAppContextProvider);
      // Reads the cube repository, the mute-when-speak repository and the cube settings mapper; as
      // this use case is memoized and is that repository's only consumer, the unscoped
      // mute-when-speak provider is read when the use case is first built.
      this.getCubeSettingsUseCaseProvider = DoubleCheck.provider(CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory.create(provideCubeRepositoryProvider, provideMuteWhenSpeakSettingsRepositoryProvider, getCubeSettingsMapperProvider));
      this.provideLoadCareInfoUseCaseProvider2 = DoubleCheck.provider(CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory.create(getCareRepositoryProvider));
      // Takes ten providers by position; the ninth is the petc module's own LoadCareInfoUseCase
      // provider rather than the info presenter's, and the last is the new-features repository
      // that the info presenter also receives.
      this.provideCameraSettingsPetcPresenterProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory.create(provideGetFullCameraPetcSettingsUseCaseProvider, provideGetCameraPetcSettingsUseCaseProvider, provideSetCameraPetcSettingsUseCaseProvider, providePetcQueueInfoUseCaseProvider, getAccountManagerProvider, provideErrorHandlerProvider, getCubeSettingsUseCaseProvider, provideUpdateCameraSettingsUseCaseProvider, provideLoadCareInfoUseCaseProvider2, getNewFeaturesIndicatorRepositoryProvider));
    }

    @Override
    public void inject(CameraVideoSettingsFragment fragment) {
      // The fragment passed here only receives the holders; the holders were built around the
      // fragment given to create, whichever instance arrives here.
      injectCameraVideoSettingsFragment(fragment);
    }

    @Override
    public void injectPetcViewHolder(CameraVideoSettingsPetcViewHolder holder) {
      // Hands the holder the memoized petc presenter; the first call builds the whole petc chain,
      // and later calls give the same presenter to any holder passed.
      injectCameraVideoSettingsPetcViewHolder(holder);
    }

    @Override
    public void injectInfoViewHolder(CameraVideoSettingsInfoViewHolder holder) {
      // Hands the holder the memoized info presenter; the first call builds the whole info chain,
      // including the cube repository that the petc chain may then reuse.
      injectCameraVideoSettingsInfoViewHolder(holder);
    }

    private CameraVideoSettingsFragment injectCameraVideoSettingsFragment(
        CameraVideoSettingsFragment instance) {
      // The first get here builds the progress, error-handling and retriable views from the
      // fragment, then the info holder around them.
      CameraVideoSettingsFragment_MembersInjector.injectInfoViewHolder(instance, provideCameraSettingsOptionViewHolderProvider.get());
      // Reuses the three views memoized by the line above, so only the petc holder itself is new
      // on the first call; a second inject assigns the same two holders again.
      CameraVideoSettingsFragment_MembersInjector.injectPetcViewHolder(instance, provideCameraSettingsPetcViewHolderProvider.get());
      // Returned for chaining only; the public inject method does not use the result.
      return instance;
    }

    private CameraVideoSettingsPetcViewHolder injectCameraVideoSettingsPetcViewHolder(
        CameraVideoSettingsPetcViewHolder instance) {
      // Sets only the presenter; the holder's views came from its own construction, not from this
      // method.
      CameraVideoSettingsPetcViewHolder_MembersInjector.injectPresenter(instance, provideCameraSettingsPetcPresenterProvider.get());
      return instance;
    }

    private CameraVideoSettingsInfoViewHolder injectCameraVideoSettingsInfoViewHolder(
        CameraVideoSettingsInfoViewHolder instance) {
      // Sets only the presenter; asking for it here is what first creates the cube repository if
      // the petc chain has not already done so.
      CameraVideoSettingsInfoViewHolder_MembersInjector.injectPresenter(instance, provideCameraSettingsInfoContractPresenterProvider.get());
      return instance;
    }

    /**
     * This and the classes below share one pattern. Each keeps a reference to its source component
     * and calls it again on every get, passing the result through Preconditions.checkNotNullFromComponent. None of them keeps a
     * result between calls.
     */
    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PrivateApi get() {
        // Read by the cube repository, the family-invite repository and the delete-cube-friend
        // repository factories; a null from privateApi() fails here with a NullPointerException
        // instead of surfacing later inside those objects.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.privateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SharedPreferences get() {
        // Read by the cube repository and the info presenter, so a null from the application
        // component stops both chains at this point.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.sharedPreferences());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Gson get() {
        // Read by the cube repository, the geofences repository and the error handler, so this
        // Gson feeds both presenters through the error handler.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.gson());
      }
    }

    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        // Read by the load-and-aggregate use case on the info side and by the full petc settings
        // use case on the petc side.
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
        // Read by three consumers: the load-and-aggregate use case, the update-settings use case
        // and the cube settings use case.
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeSettingsMapper());
      }
    }

    private static final class GetAlexaRepositoryProvider implements Provider<AlexaRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAlexaRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AlexaRepository get() {
        // Read only by the load-and-aggregate use case, so this call happens when the info chain
        // is first built.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.alexaRepository());
      }
    }

    private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPetcRepositorySyncProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PetcRepositorySync get() {
        // Read only by the load-and-aggregate use case, alongside the Alexa repository above.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync());
      }
    }

    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Context get() {
        // Read by the photo update use case, the geofences repository, the error handler and the
        // mute-when-speak repository, the widest reach among the application-component adapters
        // here.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.context());
      }
    }

    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AccountManager get() {
        // Read by the disconnect use case and by both presenters directly.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.accountManager());
      }
    }

    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public CareRepository get() {
        // Read by both LoadCareInfoUseCase providers and by the full petc settings use case, so
        // each of those memoized objects triggers its own call.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.careRepository());
      }
    }

    private static final class GetNewFeaturesIndicatorRepositoryProvider implements Provider<NewFeaturesIndicatorRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetNewFeaturesIndicatorRepositoryProvider(
          AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public NewFeaturesIndicatorRepository get() {
        // Read by both presenters; each presenter's first build makes one call here.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.newFeaturesIndicatorRepository());
      }
    }

    private static final class GetSuperControllerProvider implements Provider<SuperController> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetSuperControllerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SuperController get() {
        // Read only by the petc settings repository, so it is requested when that repository is
        // first built.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.superController());
      }
    }

    private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetQueueInfoRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public QueueInfoRepository get() {
        // Read only by the petc queue-info use case, which pairs it with the poller.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.queueInfoRepository());
      }
    }

    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public NewPrivateApi get() {
        // Read only by the mute-when-speak repository, together with the app context.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.newPrivateApi());
      }
    }
  }
}
