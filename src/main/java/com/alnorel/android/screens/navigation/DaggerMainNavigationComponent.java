/*
 * Builds and holds the dependency graph that `MainNavigationActivity` receives. `factory()`
 * returns a `Factory` whose `create` checks both parent components for null and constructs the
 * implementation, whose constructor wires every provider once. `inject` then pulls the presenter,
 * app update manager, game effects helper and a lazy superapp manager into the activity. Objects
 * owned by the application or mappers component are reached through small adapter providers that
 * call the matching accessor on every `get`. Objects built by `MenuNavigationModule` factories are
 * wrapped in `DoubleCheck`, so each is created on first use and then reused for the life of this
 * component instance.
 */
package com.alnorel.android.screens.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.analytics.MixpanelFlushUseCase;
import com.alnorel.android.analytics.MixpanelSendDataUseCase;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCachedUserProfileUseCase;
import com.alnorel.android.screens.settings.GameEffectsHelper;
import com.alnorel.android.screens.updater.AppUpdateUseCase;
import com.alnorel.android.screens.updater.RxAppUpdateManager;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Only a holder: the private constructor leaves `factory()` as the sole way in.
 */
public final class DaggerMainNavigationComponent {
  private DaggerMainNavigationComponent() {
  }

  public static MainNavigationComponent.Factory factory() {
    // The `Factory` keeps no state, so a new one per call is interchangeable with any other.
    return new Factory();
  }

  private static final class Factory implements MainNavigationComponent.Factory {
    @Override
    public MainNavigationComponent create(AlnorelApplicationComponent applicationComponent,
        MappersComponent coreMappersComponent) {
      // `Preconditions.checkNotNull` throws `NullPointerException` here, so a missing parent
      // component fails at creation rather than at first injection.
      Preconditions.checkNotNull(applicationComponent);
      Preconditions.checkNotNull(coreMappersComponent);
      return new MainNavigationComponentImpl(applicationComponent, coreMappersComponent);
    }
  }

  private static final class MainNavigationComponentImpl implements MainNavigationComponent {
    private final MainNavigationComponentImpl mainNavigationComponentImpl = this;

    /**
     * Every provider field is assigned once in `initialize` and afterwards only read, by `inject`
     * or by providers built later in `initialize`.
     */
    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<CubeRepository> getCubeRepositoryProvider;

    private Provider<UserProfileRepository> getUserProfileRepositoryProvider;

    private Provider<LoadUserWithCubeUseCase> provideLoadUserWithCubeUseCaseProvider;

    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    private Provider<PetJournalRepository> getPetJournalRepositoryProvider;

    private Provider<GetPetJournalNewEventsUseCase> provideGetPetJournalNewEventsUseCaseProvider;

    private Provider<TokenRepository> getTokenRepositoryProvider;

    private Provider<GetCachedUserProfileUseCase> provideGetCachedUserProfileUseCaseProvider;

    private Provider<MixpanelAPI> getMixpanelApiProvider;

    private Provider<MixpanelSendDataUseCase> provideMixpanelSendDataUseCaseProvider;

    private Provider<MixpanelFlushUseCase> provideMixpanelFlushUseCaseProvider;

    private Provider<Context> getAppContextProvider;

    private Provider<AppUpdateManager> getAppUpdateManagerProvider;

    private Provider<RxAppUpdateManager> getRxAppUpdateManagerProvider;

    private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

    private Provider<AppUpdateUseCase> getAppUpdateUseCaseProvider;

    private Provider<NewFeaturesIndicatorRepository> getNewFeaturesIndicatorRepositoryProvider;

    private Provider<SuperappManager> getSuperappManagerProvider;

    private Provider<NavigationContract.Presenter> provideMenuNavigationPresenterProvider;

    private Provider<GameEffectsHelper> getGameEffectsHelperProvider;

    private MainNavigationComponentImpl(AlnorelApplicationComponent applicationComponent,
        MappersComponent coreMappersComponent) {

      // Running `initialize` from the constructor guarantees every provider is set before `inject`
      // can be called.
      initialize(applicationComponent, coreMappersComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AlnorelApplicationComponent applicationComponent,
        final MappersComponent coreMappersComponent) {
      // Order matters throughout this method: each `create` call receives the current field
      // values, so a provider built above one of its dependencies would capture null.
      this.getPrivateApiProvider = new GetPrivateApiProvider(applicationComponent);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(applicationComponent);
      this.getGsonProvider = new GetGsonProvider(applicationComponent);
      // One `CubeRepository` is built from the API, preferences and Gson, then shared by
      // everything in this component that asks for it.
      this.getCubeRepositoryProvider = DoubleCheck.provider(MenuNavigationModule_GetCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      // Adapter providers are left unwrapped; each `get` returns whatever the parent component's
      // accessor returns, so that component decides the object's lifetime.
      this.getUserProfileRepositoryProvider = new GetUserProfileRepositoryProvider(applicationComponent);
      // The load-user use case combines the scoped cube repository above with the user profile
      // repository from the application component.
      this.provideLoadUserWithCubeUseCaseProvider = DoubleCheck.provider(MenuNavigationModule_ProvideLoadUserWithCubeUseCaseFactory.create(getCubeRepositoryProvider, getUserProfileRepositoryProvider));
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(coreMappersComponent);
      this.getPetJournalRepositoryProvider = new GetPetJournalRepositoryProvider(applicationComponent);
      this.provideGetPetJournalNewEventsUseCaseProvider = DoubleCheck.provider(MenuNavigationModule_ProvideGetPetJournalNewEventsUseCaseFactory.create(getPetJournalRepositoryProvider));
      this.getTokenRepositoryProvider = new GetTokenRepositoryProvider(applicationComponent);
      // The user profile repository provider also feeds the cached-profile use case, so both use
      // cases ask the same accessor.
      this.provideGetCachedUserProfileUseCaseProvider = DoubleCheck.provider(MenuNavigationModule_ProvideGetCachedUserProfileUseCaseFactory.create(getUserProfileRepositoryProvider));
      this.getMixpanelApiProvider = new GetMixpanelApiProvider(applicationComponent);
      this.provideMixpanelSendDataUseCaseProvider = DoubleCheck.provider(MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory.create(getMixpanelApiProvider));
      // The send-data and flush use cases draw from the same MixpanelAPI provider.
      this.provideMixpanelFlushUseCaseProvider = DoubleCheck.provider(MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory.create(getMixpanelApiProvider));
      // Chain: app context feeds the app update manager, which feeds the Rx wrapper. Both are
      // scoped, so the wrapper and the activity field injected in `injectMainNavigationActivity`
      // hold the same `AppUpdateManager`.
      this.getAppContextProvider = new GetAppContextProvider(applicationComponent);
      this.getAppUpdateManagerProvider = DoubleCheck.provider(MenuNavigationModule_GetAppUpdateManagerFactory.create(getAppContextProvider));
      this.getRxAppUpdateManagerProvider = DoubleCheck.provider(MenuNavigationModule_GetRxAppUpdateManagerFactory.create(getAppUpdateManagerProvider));
      this.getFirebaseRemoteConfigProvider = new GetFirebaseRemoteConfigProvider(applicationComponent);
      // The update use case reads the scoped Rx manager and, through the adapter, the remote
      // config from the application component.
      this.getAppUpdateUseCaseProvider = DoubleCheck.provider(MenuNavigationModule_GetAppUpdateUseCaseFactory.create(getRxAppUpdateManagerProvider, getFirebaseRemoteConfigProvider));
      this.getNewFeaturesIndicatorRepositoryProvider = new GetNewFeaturesIndicatorRepositoryProvider(applicationComponent);
      this.getSuperappManagerProvider = new GetSuperappManagerProvider(applicationComponent);
      // The presenter takes eleven providers and is scoped, so injecting two activities with one
      // component instance gives both the same presenter. The first `get()` also builds any scoped
      // dependencies not yet created.
      this.provideMenuNavigationPresenterProvider = DoubleCheck.provider(MenuNavigationModule_ProvideMenuNavigationPresenterFactory.create(provideLoadUserWithCubeUseCaseProvider, getCubeModelMapperProvider, getPublicSharedPreferencesProvider, provideGetPetJournalNewEventsUseCaseProvider, getTokenRepositoryProvider, provideGetCachedUserProfileUseCaseProvider, provideMixpanelSendDataUseCaseProvider, provideMixpanelFlushUseCaseProvider, getAppUpdateUseCaseProvider, getNewFeaturesIndicatorRepositoryProvider, getSuperappManagerProvider));
      // Shares the preferences and Gson providers with the cube repository, without depending on
      // that repository.
      this.getGameEffectsHelperProvider = DoubleCheck.provider(MenuNavigationModule_GetGameEffectsHelperFactory.create(getPublicSharedPreferencesProvider, getGsonProvider));
    }

    @Override
    public void inject(MainNavigationActivity activity) {
      // The returned activity is discarded; injection works by mutating the instance passed in.
      injectMainNavigationActivity(activity);
    }

    private MainNavigationActivity injectMainNavigationActivity(MainNavigationActivity instance) {
      // The first `get()` on the presenter provider constructs the presenter and its scoped
      // dependency chain.
      MainNavigationActivity_MembersInjector.injectPresenter(instance, provideMenuNavigationPresenterProvider.get());
      MainNavigationActivity_MembersInjector.injectAppUpdateManager(instance, getAppUpdateManagerProvider.get());
      MainNavigationActivity_MembersInjector.injectGameEffectsHelper(instance, getGameEffectsHelperProvider.get());
      // `DoubleCheck.lazy` defers the superapp manager accessor until the activity calls `get` on
      // the `Lazy`, then keeps that result. The presenter receives the same unwrapped provider, so
      // the accessor may be called once for each.
      MainNavigationActivity_MembersInjector.injectSuperappManager(instance, DoubleCheck.lazy(getSuperappManagerProvider));
      return instance;
    }

    /**
     * Each adapter provider forwards to one accessor of a parent component, caches nothing, and
     * throws through `checkNotNullFromComponent` if that accessor returns null.
     */
    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.privateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent applicationComponent;

      GetGsonProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.gson());
      }
    }

    private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetUserProfileRepositoryProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public UserProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.userProfileRepository());
      }
    }

    /**
     * The only adapter that reads from the mappers component rather than the application
     * component.
     */
    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent coreMappersComponent;

      GetCubeModelMapperProvider(MappersComponent coreMappersComponent) {this.coreMappersComponent = coreMappersComponent;}

      @Override
      public Mapper<Cube, CubeModel> get() {
        return Preconditions.checkNotNullFromComponent(coreMappersComponent.getCubeModelMapper());
      }
    }

    private static final class GetPetJournalRepositoryProvider implements Provider<PetJournalRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPetJournalRepositoryProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public PetJournalRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.petJournalRepository());
      }
    }

    private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetTokenRepositoryProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public TokenRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.tokenRepository());
      }
    }

    /**
     * The send-data and flush use cases are each scoped, so this accessor runs at most once for
     * each of them.
     */
    private static final class GetMixpanelApiProvider implements Provider<MixpanelAPI> {
      private final AlnorelApplicationComponent applicationComponent;

      GetMixpanelApiProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public MixpanelAPI get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.mixpanelApi());
      }
    }

    /**
     * Read only by the scoped app update manager, so the context accessor is called at most once
     * per component.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    /**
     * Read only by the update use case factory.
     */
    private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
      private final AlnorelApplicationComponent applicationComponent;

      GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public FirebaseRemoteConfig get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.firebaseRemoteConfig());
      }
    }

    /**
     * Read only by the presenter factory.
     */
    private static final class GetNewFeaturesIndicatorRepositoryProvider implements Provider<NewFeaturesIndicatorRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public NewFeaturesIndicatorRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.newFeaturesIndicatorRepository());
      }
    }

    /**
     * Uncached, so the presenter and the activity's `Lazy` each get whatever the application
     * component returns on their separate calls.
     */
    private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
      private final AlnorelApplicationComponent applicationComponent;

      GetSuperappManagerProvider(AlnorelApplicationComponent applicationComponent) {this.applicationComponent = applicationComponent;}

      @Override
      public SuperappManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.superappManager());
      }
    }
  }
}
