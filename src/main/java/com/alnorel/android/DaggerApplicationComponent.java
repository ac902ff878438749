/*
 * Wires the application's object graph by building one provider per dependency in initialize() and
 * exposing each through a getter that simply calls get(). Providers wrapped in DoubleCheck create
 * their instance on the first get() and return it afterwards, with locking so concurrent first
 * calls still yield one instance; the rest delegate every call to their factory. Providers are
 * passed into other factories by reference, so the secured client chain, for example, reads the
 * account manager and header provider providers set earlier in initialize(). Nothing is built
 * until a getter or a dependent provider's get() runs.
 */
package com.alnorel.android;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;

import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.account.AccountManagerImpl;
import com.alnorel.android.account.AccountManagerImpl_Factory;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.appconfig.ApplicationConfig;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.network.PublicApi;
import com.alnorel.android.model.network.RawApi;
import okhttp3.logging.HttpLoggingInterceptor;
import com.alnorel.android.petc.SuperController;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> contextProvider;
  private Provider<String> alnorelCertificatePathProvider;
  private Provider<String> authenticateCertificatePathProvider;
  private Provider<AccountManagerImpl> accountManagerImplProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<SuperController> superControllerProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;
  private Provider<AlnorelHeadersProvider> alnorelHeadersProviderProvider;
  private Provider<OkHttpClient> provideSecuredOkHttpClientProvider;
  private Provider<Retrofit> provideSecuredRetrofitProvider;
  private Provider<PrivateApi> providesPrivateApiProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<PublicApi> providesPublicApiProvider;
  private Provider<RawApi> provideRawApiProvider;
  private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;
  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;
  private Provider<CacheManager> provideCacheManagerProvider;
  private Provider<ApplicationConfig> provideApplicationConfigProvider;
  private Provider<MixpanelAPI> provideMixpanelProvider;

  /**
   * Package-private, so instances come from code in this package; the assert only checks the
   * builder when assertions are enabled.
   */
  DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create() receives the field values at that moment, so a provider must be
   * assigned before any line that passes it on, or the dependent factory would hold null. For
   * example contextProvider is set first because several later factories take it.
   */
  private void initialize(final Builder builder) {
    // One application context per component; every later consumer of contextProvider shares it.
    this.contextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAppContextFactory.create(builder.applicationModule));
    // These two path providers are not cached, so each get() asks the factory again; the
    // SuperController factory is their only consumer here.
    this.alnorelCertificatePathProvider =
        ApplicationModule_GetAlnorelCertificatePathFactory.create(
            builder.applicationModule, contextProvider);
    this.authenticateCertificatePathProvider =
        ApplicationModule_GetAuthenticateCertificatePathFactory.create(
            builder.applicationModule, contextProvider);
    // Cached, so the account manager factory below always receives the same AccountManagerImpl
    // instance.
    this.accountManagerImplProvider =
        DoubleCheck.provider(AccountManagerImpl_Factory.create(contextProvider));
    // Cached as well; the SuperController, header provider and secured client factories all
    // receive this provider.
    this.accountManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountManagerFactory.create(
                builder.applicationModule, accountManagerImplProvider));
    // The alnorel path goes into the appId slot and the authenticate path into the token slot.
    // Swapping these two arguments swaps what provideSuperController receives.
    this.superControllerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSuperControllerFactory.create(
                builder.applicationModule,
                accountManagerProvider,
                alnorelCertificatePathProvider,
                authenticateCertificatePathProvider));
    // One Gson per component, shared by both Retrofit factories and the cache manager.
    this.provideGsonProvider =
        DoubleCheck.provider(
            NetModule_ProvideGsonFactory.create(builder.netModule));
    this.provideHttpLoggingInterceptorProvider =
        NetModule_ProvideHttpLoggingInterceptorFactory.create(builder.netModule);
    // Not cached. Each getAlnorelHeadersProvider() call, and each secured client built, gets a new
    // header provider.
    this.alnorelHeadersProviderProvider =
        NetModule_ProvideAlnorelHeadersProviderFactory.create(
            builder.netModule, contextProvider, accountManagerProvider);
    // Not wrapped in DoubleCheck; it draws on the cached account manager, the uncached logging
    // interceptor provider and the uncached header provider provider.
    this.provideSecuredOkHttpClientProvider =
        NetModule_ProvideSecuredOkHttpClientFactory.create(
            builder.netModule,
            accountManagerProvider,
            provideHttpLoggingInterceptorProvider,
            alnorelHeadersProviderProvider);
    this.provideSecuredRetrofitProvider =
        NetModule_ProvideSecuredRetrofitFactory.create(
            builder.netModule, provideGsonProvider, provideSecuredOkHttpClientProvider);
    // Cached, so getPrivateApi returns one instance; the secured Retrofit and client chain beneath
    // it is not cached here.
    this.providesPrivateApiProvider =
        DoubleCheck.provider(
            AlnorelApiModule_ProvidesPrivateApiFactory.create(
                builder.alnorelApiModule, provideSecuredRetrofitProvider));
    // The plain client pipeline mirrors the secured one without the account manager and header
    // provider; its Retrofit feeds both the cached PublicApi and the uncached RawApi.
    this.provideOkHttpClientProvider =
        NetModule_ProvideOkHttpClientFactory.create(
            builder.netModule, provideHttpLoggingInterceptorProvider);
    this.provideRetrofitProvider =
        NetModule_ProvideRetrofitFactory.create(
            builder.netModule, provideGsonProvider, provideOkHttpClientProvider);
    this.providesPublicApiProvider =
        DoubleCheck.provider(
            AlnorelApiModule_ProvidesPublicApiFactory.create(
                builder.alnorelApiModule, provideRetrofitProvider));
    this.provideRawApiProvider =
        AlnorelApiModule_ProvideRawApiFactory.create(builder.alnorelApiModule, provideRetrofitProvider);
    // Not cached; each getSharedPreferences call goes back to the module factory, while the cache
    // manager captures the provider.
    this.provideDefaultSharedPreferencesProvider =
        ApplicationModule_ProvideDefaultSharedPreferencesFactory.create(
            builder.applicationModule, contextProvider);
    this.provideAnalyticsManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAnalyticsManagerFactory.create(builder.applicationModule));
    this.provideCacheManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCacheManagerFactory.create(
                builder.applicationModule,
                provideDefaultSharedPreferencesProvider,
                provideGsonProvider));
    // Built from its own configuration module and left uncached.
    this.provideApplicationConfigProvider =
        AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory.create(
            builder.alnorelApplicationConfigurationModule);
    // Cached, so one MixpanelAPI exists per component, created from the shared application context
    // on first use.
    this.provideMixpanelProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMixpanelFactory.create(builder.applicationModule, contextProvider));
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public AccountManager getAccountManager() {
    return accountManagerProvider.get();
  }

  @Override
  public SuperController getSuperController() {
    return superControllerProvider.get();
  }

  @Override
  public PrivateApi getPrivateApi() {
    return providesPrivateApiProvider.get();
  }

  @Override
  public PublicApi getPublicApi() {
    return providesPublicApiProvider.get();
  }

  @Override
  public RawApi getRawApi() {
    return provideRawApiProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideDefaultSharedPreferencesProvider.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    return provideAnalyticsManagerProvider.get();
  }

  @Override
  public CacheManager getCacheManager() {
    return provideCacheManagerProvider.get();
  }

  @Override
  public ApplicationConfig getApplicationConfig() {
    return provideApplicationConfigProvider.get();
  }

  @Override
  public MixpanelAPI getMixpanel() {
    return provideMixpanelProvider.get();
  }

  @Override
  public AlnorelHeadersProvider getAlnorelHeadersProvider() {
    return alnorelHeadersProviderProvider.get();
  }

  /**
   * Carries the four module instances that initialize() reads directly from these fields and
   * passes into the factories.
   */
  public static final class Builder {
    ApplicationModule applicationModule;
    NetModule netModule;
    AlnorelApiModule alnorelApiModule;
    AlnorelApplicationConfigurationModule alnorelApplicationConfigurationModule;

    private Builder() {}
  }
}
