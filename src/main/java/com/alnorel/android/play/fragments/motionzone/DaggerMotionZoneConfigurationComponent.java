/*
 * Builds the dependency graph that injects a MotionZoneConfigurationFragment for one zone id. The
 * static factory() returns a Factory whose create checks the three parent components and passes
 * them, the zone id and a fresh PtControlsModule to the component implementation. Its constructor
 * runs initialize once. That method wires small adapter providers, which forward to the
 * application and mappers components, into module factories. Each module-built object is wrapped
 * in DoubleCheck, so it is created on first request and then reused for the life of that
 * component, and inject copies those providers and objects into the fragment's fields.
 */
package com.alnorel.android.play.fragments.motionzone;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.GameComponent;
import com.alnorel.android.screens.play.pantilt.PtControlsHandler;
import com.alnorel.android.screens.play.pantilt.PtControlsModule;
import com.alnorel.android.screens.play.pantilt.PtControlsModule_ProvidePtControlsHandlerFactory;
import com.alnorel.android.screens.play.pantilt.PtControlsModule_ProvidePtLimitReachedControllerFactory;
import com.alnorel.android.screens.play.pantilt.PtLimitReachedController;

public final class DaggerMotionZoneConfigurationComponent {
  private DaggerMotionZoneConfigurationComponent() {
  }

  /**
   * Each call returns a new, stateless Factory, and each create call on it builds a separate
   * component with its own cached objects, so fragments injected through two components do not
   * share the cube repository, interactor or view model.
   */
  public static MotionZoneConfigurationComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MotionZoneConfigurationComponent.Factory {
    @Override
    public MotionZoneConfigurationComponent create(
        AlnorelApplicationComponent appComponent, GameComponent gameComponent,
        MappersComponent mappersComponent, long zoneId) {
      // Fails fast with a NullPointerException if a parent component is missing, before any
      // provider is wired, rather than on the first get() much later.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(gameComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(zoneId);
      // A new PtControlsModule is made for every component; the primitive zone id is boxed to Long
      // to fit the constructor parameter.
      return new MotionZoneConfigurationComponentImpl(new PtControlsModule(), appComponent, gameComponent, mappersComponent, zoneId);
    }
  }

  private static final class MotionZoneConfigurationComponentImpl implements MotionZoneConfigurationComponent {
    /**
     * Kept as a field because the play controller is fetched from it on every inject call instead
     * of being wired as a provider in initialize.
     */
    private final GameComponent gameComponent;

    private final MotionZoneConfigurationComponentImpl self = this;

    /**
     * Provider fields are assigned once in initialize and only read afterwards; those wrapped in
     * DoubleCheck hold a cached object, while the plain adapters ask their parent component again
     * on every get().
     */
    private Provider<Gson> gsonProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<CubeRepository> provideCubeRepositoryProvider;

    private Provider<CareRepository> getCareRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    private Provider<CubeUseCase> provideCubeUseCaseProvider;

    private Provider<PetcRepositorySync> petcRepositorySyncProvider;

    private Provider<DataStore<Preferences>> getDataStoreProvider;

    private Provider<MotionZoneConfigurationInteractor> provideMotionZoneConfigurationInteractorProvider;

    private Provider<MixpanelEventTracker> mixpanelEventTrackerProvider;

    private Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

    private Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

    /**
     * Wraps the zone id handed to the factory so the view-model factory can receive it like any
     * other dependency; every get() returns that same Long.
     */
    private Provider<Long> zoneIdProvider;

    private Provider<MotionZoneConfigurationViewModel> bindMotionZoneConfigurationViewModelProvider;

    private Provider<PtControlsHandler> providePtControlsHandlerProvider;

    private Provider<PtLimitReachedController> providePtLimitReachedControllerProvider;

    private MotionZoneConfigurationComponentImpl(PtControlsModule ptControlsModuleParam,
        AlnorelApplicationComponent appComponentParam, GameComponent gameComponentParam,
        MappersComponent mappersComponentParam, Long zoneIdParam) {
      this.gameComponent = gameComponentParam;

      // initialize has to run here, before inject can be called, because every provider field
      // stays null until it does.
      initialize(ptControlsModuleParam, appComponentParam, gameComponentParam, mappersComponentParam, zoneIdParam);
    }

    /**
     * Forwards to the application component on each get() and throws a NullPointerException if
     * that component returns null; it caches nothing itself, so any reuse of the Gson object
     * depends on the application component.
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
     * Same forwarding pattern as GetGsonProvider, for the private API client.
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

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent appComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sharedPreferences());
      }
    }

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
     * Unlike the other adapters, this one reads from the mappers component and supplies the
     * Cube-to-CubeModel mapper that the cube use case needs.
     */
    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponentParam;

      GetCubeModelMapperProvider(MappersComponent mappersComponentParam) {
        this.mappersComponentParam = mappersComponentParam;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponentParam.getCubeModelMapper());
      }
    }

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

    private static final class GetDataStoreProvider implements Provider<DataStore<Preferences>> {
      private final AlnorelApplicationComponent appComponent;

      GetDataStoreProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DataStore<Preferences> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.dataStore());
      }
    }

    private static final class GetMixpanelEventTrackerProvider implements Provider<MixpanelEventTracker> {
      private final AlnorelApplicationComponent appComponent;

      GetMixpanelEventTrackerProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MixpanelEventTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.mixpanelEventTracker());
      }
    }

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

    private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
      private final AlnorelApplicationComponent appComponent;

      GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OnboardingTrackerActionInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.onboardingTrackerActionInteractor());
      }
    }

    private void initialize(final PtControlsModule ptControlsModuleParam,
        final AlnorelApplicationComponent appComponentParam,
        final GameComponent gameComponentParam, final MappersComponent mappersComponentParam,
        final Long zoneIdParam) {
      // Assignment order matters here: each factory's create captures the provider objects held by
      // the fields at that moment, so a dependency assigned after its consumer would be captured
      // as null and fail on the first get().
      this.gsonProvider = new GetGsonProvider(appComponentParam);
      this.privateApiProvider = new GetPrivateApiProvider(appComponentParam);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(appComponentParam);
      // The cube repository needs the private API, the public shared preferences and Gson, so
      // those three adapters are assigned just above. DoubleCheck makes it a single object per
      // component, which the cube use case below then reuses.
      this.provideCubeRepositoryProvider = DoubleCheck.provider(MotionZoneConfigurationModule_ProvideCubeRepositoryFactory.create(privateApiProvider, getPublicSharedPreferencesProvider, gsonProvider));
      this.getCareRepositoryProvider = new GetCareRepositoryProvider(appComponentParam);
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponentParam);
      // Built from the cached repository above and the mapper adapter, and cached itself, so it is
      // created at most once per component.
      this.provideCubeUseCaseProvider = DoubleCheck.provider(MotionZoneConfigurationModule_ProvideCubeUseCaseFactory.create(provideCubeRepositoryProvider, getCubeModelMapperProvider));
      this.petcRepositorySyncProvider = new GetPetcRepositorySyncProvider(appComponentParam);
      this.getDataStoreProvider = new GetDataStoreProvider(appComponentParam);
      // The interactor needs only the care repository and the DataStore. The PetcRepositorySync
      // adapter assigned above it is used only by the pan-tilt providers at the end.
      this.provideMotionZoneConfigurationInteractorProvider = DoubleCheck.provider(MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory.create(getCareRepositoryProvider, getDataStoreProvider));
      this.mixpanelEventTrackerProvider = new GetMixpanelEventTrackerProvider(appComponentParam);
      this.newFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(appComponentParam);
      this.onboardingTrackerActionInteractorProvider = new GetOnboardingTrackerActionInteractorProvider(appComponentParam);
      this.zoneIdProvider = InstanceFactory.create(zoneIdParam);
      // Only the provider chain is built here, with no view model yet. The first get() from the
      // fragment creates it from the interactor, onboarding tracker, cube use case, event tracker,
      // new-features repository and zone id, and every later get() on this component returns that
      // same object.
      this.bindMotionZoneConfigurationViewModelProvider = DoubleCheck.provider(MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory.create(provideMotionZoneConfigurationInteractorProvider, onboardingTrackerActionInteractorProvider, provideCubeUseCaseProvider, mixpanelEventTrackerProvider, newFeaturesIndicatorRepositoryProvider, zoneIdProvider));
      // Handler and limit controller share the same module instance and the same
      // PetcRepositorySync provider, but each is cached separately.
      this.providePtControlsHandlerProvider = DoubleCheck.provider(PtControlsModule_ProvidePtControlsHandlerFactory.create(ptControlsModuleParam, petcRepositorySyncProvider));
      this.providePtLimitReachedControllerProvider = DoubleCheck.provider(PtControlsModule_ProvidePtLimitReachedControllerFactory.create(ptControlsModuleParam, petcRepositorySyncProvider));
    }

    /**
     * Sets the four fragment fields. The view model is passed as a provider, so the fragment
     * decides when it is built, while the other three are resolved now. The pan-tilt handler and
     * limit controller come from cached providers, so a second inject on this component passes the
     * same objects. The play controller is asked for again from the game component each time and
     * throws a NullPointerException if it is null.
     */
    private MotionZoneConfigurationFragment injectMotionZoneConfigurationFragment(
        MotionZoneConfigurationFragment instance) {
      MotionZoneConfigurationFragment_MembersInjector.injectViewModelProvider(instance, bindMotionZoneConfigurationViewModelProvider);
      MotionZoneConfigurationFragment_MembersInjector.injectPlayController(instance, Preconditions.checkNotNullFromComponent(gameComponent.getPlayController()));
      MotionZoneConfigurationFragment_MembersInjector.injectPtControlsHandler(instance, providePtControlsHandlerProvider.get());
      MotionZoneConfigurationFragment_MembersInjector.injectPtLimitController(instance, providePtLimitReachedControllerProvider.get());
      return instance;
    }

    @Override
    public void inject(MotionZoneConfigurationFragment fragment) {
      // The returned instance is dropped because the fragment is changed in place.
      injectMotionZoneConfigurationFragment(fragment);
    }
  }
}
