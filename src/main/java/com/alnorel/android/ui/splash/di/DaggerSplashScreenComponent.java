/*
 * Wires the splash screen's dependency graph. The static factory builds a component from the
 * application component. The constructor links one Provider per binding in initialize, and inject
 * puts a presenter and a deeplink handler into a SplashActivity. Bindings taken from the
 * application component are read through small Provider classes that ask it on every get. Bindings
 * wrapped in DoubleCheck are built once per component and then reused.
 */
package com.alnorel.android.ui.splash.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.login.domain.CheckTermsAcceptedUseCase;
import com.alnorel.android.screens.login.domain.SetTermsAcceptedUseCase;
import com.alnorel.android.screens.login.ui.terms.TermsModule_ProvideCheckTermsAcceptedUseCaseFactory;
import com.alnorel.android.screens.login.ui.terms.TermsModule_ProvideSetTermsAcceptedUseCaseFactory;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.superapp.SuperappManager;
import com.alnorel.android.ui.splash.SplashActivity;
import com.alnorel.android.ui.splash.SplashActivity_MembersInjector;
import com.alnorel.android.ui.splash.SplashScreenContract;

public final class DaggerSplashScreenComponent {
  private DaggerSplashScreenComponent() {
  }

  /**
   * Each call returns a new factory object, and each create on it builds an independent component.
   */
  public static SplashScreenComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SplashScreenComponent.Factory {
    @Override
    public SplashScreenComponent create(AlnorelApplicationComponent appComponent) {
      // Fails with a NullPointerException when no application component is given, before any
      // provider is linked.
      Preconditions.checkNotNull(appComponent);
      return new SplashScreenComponentImpl(appComponent);
    }
  }

  private static final class SplashScreenComponentImpl implements SplashScreenComponent {
    private final SplashScreenComponentImpl splashScreenComponentImpl = this;

    /**
     * Each field holds the Provider for one binding; all are assigned once in initialize and read
     * by later assignments there and by inject.
     */
    private Provider<TokenRepository> getTokenRepositoryProvider;

    private Provider<CheckUserTokenUseCase> provideCheckUserTokenUseCaseProvider;

    private Provider<Context> getAppContextProvider;

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<UtilityRepository> provideUtilityRepositoryProvider;

    private Provider<SendStatisticUseCase> provideSendStatisticUseCaseProvider;

    private Provider<AccountManager> getAccountManagerProvider;

    private Provider<UserProfileRepository> getUserProfileRepositoryProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<CubeRepository> getCubeRepositoryProvider;

    private Provider<SyncDataUseCase> provideSyncDataUseCaseProvider;

    private Provider<CheckTermsAcceptedUseCase> provideCheckTermsAcceptedUseCaseProvider;

    private Provider<SetTermsAcceptedUseCase> provideSetTermsAcceptedUseCaseProvider;

    private Provider<GeofencesRepository> provideGeofencesRepositoryProvider;

    private Provider<SuperappManager> getSuperappManagerProvider;

    private Provider<AppLogOutUseCase> provideAppLogOutUseCaseProvider;

    private Provider<SplashScreenContract.Presenter> provideSplashPresenterProvider;

    /**
     * Kept for inject, which reads the deeplink handler straight from it rather than through a
     * Provider field.
     */
    private final AlnorelApplicationComponent appComponent;

    private SplashScreenComponentImpl(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;

      initialize(appComponent);
    }

    /**
     * Order matters: each Provider is passed by value to later factories, so it must be assigned
     * before any line that uses it; moving a line above its inputs would hand that factory a null
     * Provider.
     */
    private void initialize(final AlnorelApplicationComponent appComponent) {
      this.getTokenRepositoryProvider = new GetTokenRepositoryProvider(appComponent);
      // DoubleCheck.provider keeps the first result, so this use case is created once per
      // component and shared.
      this.provideCheckUserTokenUseCaseProvider = DoubleCheck.provider(SplashScreenModule_ProvideCheckUserTokenUseCaseFactory.create(getTokenRepositoryProvider));
      this.getAppContextProvider = new GetAppContextProvider(appComponent);
      this.getPrivateApiProvider = new GetPrivateApiProvider(appComponent);
      this.provideUtilityRepositoryProvider = DoubleCheck.provider(SplashScreenModule_ProvideUtilityRepositoryFactory.create(getPrivateApiProvider));
      // Not wrapped in DoubleCheck, so every get builds a new statistic use case, though the
      // utility repository it receives is the cached one.
      this.provideSendStatisticUseCaseProvider = SplashScreenModule_ProvideSendStatisticUseCaseFactory.create(getAppContextProvider, provideUtilityRepositoryProvider);
      this.getAccountManagerProvider = new GetAccountManagerProvider(appComponent);
      this.getUserProfileRepositoryProvider = new GetUserProfileRepositoryProvider(appComponent);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(appComponent);
      this.getGsonProvider = new GetGsonProvider(appComponent);
      // Cached per component and shared with the sync data use case built next.
      this.getCubeRepositoryProvider = DoubleCheck.provider(SplashScreenModule_GetCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      this.provideSyncDataUseCaseProvider = DoubleCheck.provider(SplashScreenModule_ProvideSyncDataUseCaseFactory.create(getAccountManagerProvider, getUserProfileRepositoryProvider, getCubeRepositoryProvider));
      // The terms use case providers are not wrapped in DoubleCheck, so no caching happens at this
      // level.
      this.provideCheckTermsAcceptedUseCaseProvider = TermsModule_ProvideCheckTermsAcceptedUseCaseFactory.create(getUserProfileRepositoryProvider);
      this.provideSetTermsAcceptedUseCaseProvider = TermsModule_ProvideSetTermsAcceptedUseCaseFactory.create(getPrivateApiProvider);
      // Cached per component; only the log-out use case consumes it.
      this.provideGeofencesRepositoryProvider = DoubleCheck.provider(SplashScreenModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, getGsonProvider));
      this.getSuperappManagerProvider = new GetSuperappManagerProvider(appComponent);
      // Mixes providers read straight from the application component with the cached geofences
      // repository.
      this.provideAppLogOutUseCaseProvider = DoubleCheck.provider(SplashScreenModule_ProvideAppLogOutUseCaseFactory.create(getAccountManagerProvider, getPrivateApiProvider, getTokenRepositoryProvider, provideGeofencesRepositoryProvider, getSuperappManagerProvider));
      // Because the presenter is cached, its six inputs are resolved once, on the first get, and
      // every later inject reuses that presenter.
      this.provideSplashPresenterProvider = DoubleCheck.provider(SplashScreenModule_ProvideSplashPresenterFactory.create(provideCheckUserTokenUseCaseProvider, provideSendStatisticUseCaseProvider, provideSyncDataUseCaseProvider, provideCheckTermsAcceptedUseCaseProvider, provideSetTermsAcceptedUseCaseProvider, provideAppLogOutUseCaseProvider));
    }

    /**
     * Injection changes the activity in place; the value returned by injectSplashActivity is not
     * used.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Injecting a second activity through the same component hands it the same presenter as the
      // first.
      SplashActivity_MembersInjector.injectPresenter(instance, provideSplashPresenterProvider.get());
      // The deeplink handler is fetched from the application component on each injection, and a
      // null value makes checkNotNullFromComponent throw.
      SplashActivity_MembersInjector.injectDeeplinkHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.deeplinkHandler()));
      return instance;
    }

    /**
     * Adapts the application component's token repository accessor to Provider; each class below
     * follows the same pattern for its own accessor.
     */
    private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetTokenRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TokenRepository get() {
        // No caching: every get calls the accessor again, so whether instances are shared depends
        // on the application component.
        return Preconditions.checkNotNullFromComponent(appComponent.tokenRepository());
      }
    }

    /**
     * Used by the statistic use case and the geofences repository.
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
     * Shared by the utility repository, cube repository, terms acceptance and log-out factories.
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
     * Feeds both the sync data and log-out use cases.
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
     * Feeds the sync data use case and the terms check.
     */
    private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetUserProfileRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userProfileRepository());
      }
    }

    /**
     * Read only by the cube repository factory.
     */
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

    /**
     * Supplies Gson to the cube and geofences repositories.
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
     * Passed to the log-out factory, which wraps it in DoubleCheck.lazy so that each use case asks
     * for it at most once.
     */
    private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
      private final AlnorelApplicationComponent appComponent;

      GetSuperappManagerProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SuperappManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.superappManager());
      }
    }
  }
}
