/*
 * Builds the core dependency graph from an application Context and a GsonConfigurator. The nested
 * Factory checks both arguments and hands them, with new module instances, to CoreComponentImpl.
 * Its constructor wires providers in two passes: network and account objects first, then storage,
 * analytics and Petc objects that reuse them. Providers wrapped in DoubleCheck or SingleCheck give
 * one instance per component. The rest, and several getters that call factory methods directly,
 * build a new object on each request.
 */
package com.alnorel.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.internal.SingleCheck;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.ServerAddressManager;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.AccountManagerImpl;
import com.alnorel.android.core.account.AccountManagerImpl_Factory;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.avs.AlexaNetworkRepository;
import com.alnorel.android.core.avs.AlexaRepository;
import com.alnorel.android.core.config.ConfigModule_ProvideServerAddressManagerFactory;
import com.alnorel.android.core.config.ConfigModule_ProvideServerAddressProviderFactory;
import com.alnorel.android.core.config.ServerAddressProvider;
import com.alnorel.android.core.network.AuthenticationApi;
import com.alnorel.android.core.network.MetricsApi;
import com.alnorel.android.core.network.NetModule_ProvideErrorLoggingInterceptorFactory;
import com.alnorel.android.core.network.NetModule_ProvideGsonFactory;
import com.alnorel.android.core.network.NetModule_ProvideHttpLoggingInterceptorFactory;
import com.alnorel.android.core.network.NetModule_ProvideMetricsRetrofitFactory;
import com.alnorel.android.core.network.NetModule_ProvideOkHttpClientFactory;
import com.alnorel.android.core.network.NetModule_ProvideAlnorelHeadersProviderFactory;
import com.alnorel.android.core.network.NetModule_ProvideRetrofitFactory;
import com.alnorel.android.core.network.NetModule_ProvideSecuredHttpClientAuthenticatorFactory;
import com.alnorel.android.core.network.NetModule_ProvideSecuredHttpClientInterceptorFactory;
import com.alnorel.android.core.network.NetModule_ProvideSecuredOkHttpClientFactory;
import com.alnorel.android.core.network.NetModule_ProvideSecuredRetrofitFactory;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.network.AlnorelApiModule_ProvideAuthenticationApiFactory;
import com.alnorel.android.core.network.AlnorelApiModule_ProvideMetricsApiFactory;
import com.alnorel.android.core.network.AlnorelApiModule_ProvideSuperappApiFactory;
import com.alnorel.android.core.network.AlnorelApiModule_ProvidesNewPrivateApiFactory;
import com.alnorel.android.core.network.AlnorelApiModule_ProvidesPrivateApiFactory;
import com.alnorel.android.core.network.AlnorelApiModule_ProvidesPublicApiFactory;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.core.network.SecuredHttpClientAuthenticator;
import com.alnorel.android.core.network.SecuredHttpClientInterceptor;
import com.alnorel.android.core.network.SuperappApi;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.petc.api.SignalApiController;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.config.IpAddressResolver;
import com.alnorel.android.petc.api.di.PetcModule;
import com.alnorel.android.petc.api.di.PetcModule_ProvidePetcRepositorySyncFactory;
import com.alnorel.android.petc.api.di.PetcModule_ProvideSignalAPIClientFactory;
import com.alnorel.android.petc.api.di.PetcModule_ProvideSignalApiControllerFactory;
import com.alnorel.android.petc.api.di.PetcUtilityModule;
import com.alnorel.android.petc.api.di.PetcUtilityModule_ProvideSequenceGeneratorFactory;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.ISignalAPIClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCoreComponent {
  private DaggerCoreComponent() {
  }

  /**
   * Each call returns a new Factory, and each create() on it yields a separate component, so
   * DoubleCheck singletons exist once per component rather than once per process.
   */
  public static CoreComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CoreComponent.Factory {
    @Override
    public CoreComponent create(Context context, GsonConfigurator gsonConfigurator) {
      // Both arguments are rejected with a NullPointerException before any module or provider is
      // created.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(gsonConfigurator);
      return new CoreComponentImpl(new PetcModule(), new PetcUtilityModule(), new AlnorelApplicationConfigurationModule(), context, gsonConfigurator);
    }
  }

  /**
   * Holds one provider per binding. Each getter either reads a provider, which gives the shared
   * instance where it is wrapped in DoubleCheck, or builds the object in place from module factory
   * methods.
   */
  private static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl component = this;

    /**
     * Read by the getters and helpers that build objects directly instead of going through
     * contextProvider.
     */
    private final Context appContext;

    private final GsonConfigurator configurator;

    private final AlnorelApplicationConfigurationModule applicationConfigurationModule;

    /**
     * Kept, like petcUtilityModule and applicationConfigurationModule, for the getters that call
     * module factory methods directly.
     */
    private final PetcModule petcModule;

    private final PetcUtilityModule petcUtilityModule;

    private Provider<NewPrivateApi> newPrivateApiProvider;

    private Provider<Retrofit> secureRetrofitProvider;

    private Provider<SuperController> superControllerProvider;

    /**
     * Created once and shared by the account manager, cache manager, IP address resolver and both
     * Retrofit chains.
     */
    private Provider<Gson> gsonProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<GsonConfigurator> gsonConfiguratorProvider;

    private Provider<AccountManager> accountManagerProvider;

    private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    private Provider<DataStore<Preferences>> preferencesDataStoreProvider;

    private Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Context> contextProvider;

    /**
     * Scoped, so the headers providers, the secured interceptor and the authenticator all work
     * against the same token store.
     */
    private Provider<TokenRepository> tokenRepositoryProvider;

    private Provider<AlexaRepository> alexaRepositoryProvider;

    private Provider<SuperappApi> superappApiProvider;

    private Provider<MixpanelAPI> clientProvider;

    private Provider<PublicApi> publicApiProvider;

    private Provider<AccountManagerImpl> accountManagerImplProvider;

    private Provider<ISignalAPIClient> provideSignalAPIClientProvider;

    private Provider<SignalApiController> provideSignalApiControllerProvider;

    private Provider<SequenceGenerator> provideSequenceGeneratorProvider;

    private Provider<PetcRepositorySync> providePetcRepositorySyncProvider;

    private Provider<AlexaNetworkRepository> alexaNetworkRepositoryProvider;

    /**
     * Unscoped: every get() makes a new secured OkHttpClient with its own interceptor and
     * authenticator instances.
     */
    private Provider<OkHttpClient> securedOkHttpClientProvider;

    private Provider<String> alnorelCertificatePathProvider;

    private Provider<String> authenticateCertificatePathProvider;

    /**
     * Unscoped Retrofit over the plain OkHttpClient; each get() builds a new Retrofit and a new
     * client.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<IpAddressResolver> ipAddressResolverProvider;

    private Provider<SecuredHttpClientInterceptor> securedHttpClientInterceptorProvider;

    private Provider<ServerAddressManager> serverAddressManagerProvider;

    private Provider<ServerAddressProvider> serverAddressProvider;

    private Provider<AuthenticationApi> authenticationApiProvider;

    private Provider<SecuredHttpClientAuthenticator> securedHttpClientAuthenticatorProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Unscoped, so each get() yields a new headers provider bound to the shared token repository.
     */
    private Provider<AlnorelHeadersProvider> headersProvider;

    /**
     * The fields are assigned first because the direct-building helpers read them.
     * initCoreDependencies must run before initDataDependencies, since the second pass feeds
     * contextProvider, gsonProvider and privateApiProvider into new factories and would otherwise
     * hand them null providers.
     */
    private CoreComponentImpl(PetcModule petcModuleParam, PetcUtilityModule petcUtilityModuleParam, AlnorelApplicationConfigurationModule applicationConfigurationModuleParam, Context appContextParam, GsonConfigurator configuratorParam) {
      this.appContext = appContextParam;
      this.configurator = configuratorParam;
      this.applicationConfigurationModule = applicationConfigurationModuleParam;
      this.petcModule = petcModuleParam;
      this.petcUtilityModule = petcUtilityModuleParam;
      initCoreDependencies(petcModuleParam, petcUtilityModuleParam, applicationConfigurationModuleParam, appContextParam, configuratorParam);
      initDataDependencies(petcModuleParam, petcUtilityModuleParam, applicationConfigurationModuleParam, appContextParam, configuratorParam);
    }

    /**
     * Builds a new interceptor from a new headers provider and the scoped token repository; only
     * securedOkHttpClient() uses it.
     */
    private SecuredHttpClientInterceptor securedHttpClientInterceptor() {
      return NetModule_ProvideSecuredHttpClientInterceptorFactory.provideSecuredHttpClientInterceptor(getAlnorelHeadersProvider(), tokenRepositoryProvider.get());
    }

    /**
     * Builds a new ServerAddressManager from appContext on each call, without going through
     * serverAddressManagerProvider.
     */
    private ServerAddressManager serverAddressManager() {
      return ConfigModule_ProvideServerAddressManagerFactory.proxyProvideServerAddressManager(appContext);
    }

    private ServerAddressProvider serverAddressProvider() {
      return ConfigModule_ProvideServerAddressProviderFactory.proxyProvideServerAddressProvider(serverAddressManager());
    }

    /**
     * Creates a new signal API client and controller per call, unrelated to the instances behind
     * provideSignalApiControllerProvider.
     */
    private SignalApiController signalApiController() {
      return PetcModule_ProvideSignalApiControllerFactory.provideSignalApiController(petcModule, PetcModule_ProvideSignalAPIClientFactory.provideSignalAPIClient(petcModule));
    }

    /**
     * Each call assembles a new client from new logging, secured-header, authenticator and
     * error-logging parts; getSecuredRetrofit() and metricsRetrofit() both depend on it.
     */
    private OkHttpClient securedOkHttpClient() {
      return NetModule_ProvideSecuredOkHttpClientFactory.provideSecuredOkHttpClient(NetModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(), securedHttpClientInterceptor(), securedHttpClientAuthenticator(), NetModule_ProvideErrorLoggingInterceptorFactory.provideErrorLoggingInterceptor());
    }

    private void initCoreDependencies(PetcModule petcModuleParam,
        PetcUtilityModule petcUtilityModuleParam,
        AlnorelApplicationConfigurationModule applicationConfigurationModuleParam,
        Context appContextParam, GsonConfigurator configuratorParam) {
      // InstanceFactory wraps the two constructor arguments so they can feed the provider-taking
      // factories below; its get() returns the same object every time.
      this.contextProvider = InstanceFactory.create(appContextParam);
      this.gsonConfiguratorProvider = InstanceFactory.create(configuratorParam);
      // DoubleCheck builds Gson on the first get() under a lock and returns that same object
      // afterwards.
      this.gsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(gsonConfiguratorProvider));
      this.accountManagerImplProvider = DoubleCheck.provider(AccountManagerImpl_Factory.create(contextProvider, gsonProvider));
      // Both providers are scoped, so AccountManager wraps the single AccountManagerImpl and every
      // caller sees the same account state.
      this.accountManagerProvider = DoubleCheck.provider(CoreModule_ProvideAccountManagerFactory.create(accountManagerImplProvider));
      // The two certificate paths are unscoped: each get() computes the path again from the
      // context.
      this.alnorelCertificatePathProvider = CoreModule_GetAlnorelCertificatePathFactory.create(contextProvider);
      this.authenticateCertificatePathProvider = CoreModule_GetAuthenticateCertificatePathFactory.create(contextProvider);
      this.firebaseRemoteConfigProvider = DoubleCheck.provider(CoreModule_ProvideFirebaseRemoteConfigFactory.create());
      this.serverAddressManagerProvider = ConfigModule_ProvideServerAddressManagerFactory.create(contextProvider);
      this.serverAddressProvider = ConfigModule_ProvideServerAddressProviderFactory.create(serverAddressManagerProvider);
      // One TokenRepository per component; the listener that PetCore registers through
      // getTokenRepository() attaches to this same instance.
      this.tokenRepositoryProvider = DoubleCheck.provider(CoreModule_ProvideTokenRepositoryFactory.create(contextProvider));
      this.headersProvider = NetModule_ProvideAlnorelHeadersProviderFactory.create(contextProvider, tokenRepositoryProvider);
      // Plain client built from the headers provider plus logging and error-logging interceptors,
      // without the secured interceptor or authenticator.
      this.okHttpClientProvider = NetModule_ProvideOkHttpClientFactory.create(headersProvider, NetModule_ProvideHttpLoggingInterceptorFactory.create(), NetModule_ProvideErrorLoggingInterceptorFactory.create());
      this.retrofitProvider = NetModule_ProvideRetrofitFactory.create(gsonProvider, serverAddressProvider, okHttpClientProvider);
      // Unscoped resolver built from Firebase Remote Config, Gson and the plain Retrofit; its only
      // consumer here is superControllerProvider.
      this.ipAddressResolverProvider = CoreModule_ProvideIpAddressResolverFactory.create(firebaseRemoteConfigProvider, gsonProvider, retrofitProvider);
      this.superControllerProvider = DoubleCheck.provider(CoreModule_ProvideSuperControllerFactory.create(alnorelCertificatePathProvider, authenticateCertificatePathProvider, contextProvider, ipAddressResolverProvider));
      this.securedHttpClientInterceptorProvider = NetModule_ProvideSecuredHttpClientInterceptorFactory.create(headersProvider, tokenRepositoryProvider);
      // The authentication API sits on the plain retrofitProvider.
      // securedHttpClientAuthenticatorProvider takes this provider, so building it on the secured
      // chain would make the authenticator depend on itself. SingleCheck caches the first value
      // without locking, so concurrent first calls may each create one.
      this.authenticationApiProvider = SingleCheck.provider(AlnorelApiModule_ProvideAuthenticationApiFactory.create(retrofitProvider));
      this.securedHttpClientAuthenticatorProvider = NetModule_ProvideSecuredHttpClientAuthenticatorFactory.create(tokenRepositoryProvider, accountManagerProvider, authenticationApiProvider, headersProvider);
      // Unscoped, so each get() returns a new secured client; the scoped APIs below keep the one
      // created on their first call.
      this.securedOkHttpClientProvider = NetModule_ProvideSecuredOkHttpClientFactory.create(NetModule_ProvideHttpLoggingInterceptorFactory.create(), securedHttpClientInterceptorProvider, securedHttpClientAuthenticatorProvider, NetModule_ProvideErrorLoggingInterceptorFactory.create());
      this.secureRetrofitProvider = NetModule_ProvideSecuredRetrofitFactory.create(gsonProvider, serverAddressProvider, securedOkHttpClientProvider);
      // PrivateApi, NewPrivateApi and SuperappApi each take their own secured Retrofit on first
      // use and keep it. For example, two getPrivateApi() calls return one object, while
      // getPrivateApi() and getSuperappApi() sit on two distinct Retrofit instances.
      this.privateApiProvider = DoubleCheck.provider(AlnorelApiModule_ProvidesPrivateApiFactory.create(secureRetrofitProvider));
      this.newPrivateApiProvider = DoubleCheck.provider(AlnorelApiModule_ProvidesNewPrivateApiFactory.create(secureRetrofitProvider));
      this.superappApiProvider = DoubleCheck.provider(AlnorelApiModule_ProvideSuperappApiFactory.create(secureRetrofitProvider));
      // PublicApi uses the plain Retrofit, so its requests skip the secured interceptor and
      // authenticator.
      this.publicApiProvider = DoubleCheck.provider(AlnorelApiModule_ProvidesPublicApiFactory.create(retrofitProvider));
    }

    private void initDataDependencies(PetcModule petcModuleParam,
        PetcUtilityModule petcUtilityModuleParam,
        AlnorelApplicationConfigurationModule applicationConfigurationModuleParam,
        Context appContextParam, GsonConfigurator configuratorParam) {
      // The DataStore is scoped; SharedPreferences below is not, so each of its get() calls asks
      // the context again.
      this.preferencesDataStoreProvider = DoubleCheck.provider(CoreModule_ProvideDataStoreFactory.create(contextProvider));
      this.sharedPreferencesProvider = CoreModule_ProvideDefaultSharedPreferencesFactory.create(contextProvider);
      // One CacheManager per component, backed by the default SharedPreferences and the shared
      // Gson.
      this.cacheManagerProvider = DoubleCheck.provider(CoreModule_ProvideCacheManagerFactory.create(sharedPreferencesProvider, gsonProvider));
      this.clientProvider = DoubleCheck.provider(CoreModule_ProvideMixpanelFactory.create(contextProvider));
      // The Petc chain is unscoped: each providePetcRepositorySyncProvider.get() makes a new
      // signal API client, controller and sequence generator.
      this.provideSignalAPIClientProvider = PetcModule_ProvideSignalAPIClientFactory.create(petcModuleParam);
      this.provideSignalApiControllerProvider = PetcModule_ProvideSignalApiControllerFactory.create(petcModuleParam, provideSignalAPIClientProvider);
      this.provideSequenceGeneratorProvider = PetcUtilityModule_ProvideSequenceGeneratorFactory.create(petcUtilityModuleParam);
      this.providePetcRepositorySyncProvider = PetcModule_ProvidePetcRepositorySyncFactory.create(petcModuleParam, provideSignalApiControllerProvider, provideSequenceGeneratorProvider);
      // Scoped, so the Alexa network repository keeps the first PetcRepositorySync it receives
      // together with the shared PrivateApi. AlexaRepository wraps that one instance.
      this.alexaNetworkRepositoryProvider = DoubleCheck.provider(CoreModule_ProvideAlexaNetworkRepositoryFactory.create(privateApiProvider, providePetcRepositorySyncProvider));
      this.alexaRepositoryProvider = DoubleCheck.provider(CoreModule_ProvideAlexaRepositoryFactory.create(alexaNetworkRepositoryProvider));
      this.smartFiltersRepositoryProvider = DoubleCheck.provider(CoreModule_ProvideSmartFiltersRepositoryFactory.create(contextProvider));
    }

    /**
     * Uses a new secured client per call; only getMetricsApi() calls it.
     */
    private Retrofit metricsRetrofit() {
      return NetModule_ProvideMetricsRetrofitFactory.provideMetricsRetrofit(gsonProvider.get(), securedOkHttpClient());
    }

    /**
     * Assembles a new authenticator from the scoped token repository, account manager and
     * authentication API plus a new headers provider.
     */
    private SecuredHttpClientAuthenticator securedHttpClientAuthenticator() {
      return NetModule_ProvideSecuredHttpClientAuthenticatorFactory.provideSecuredHttpClientAuthenticator(tokenRepositoryProvider.get(), accountManagerProvider.get(), authenticationApiProvider.get(), getAlnorelHeadersProvider());
    }

    @Override
    public NewPrivateApi getNewPrivateApi() {
      // Scoped getters such as this one return the same object on every call for the life of the
      // component.
      return newPrivateApiProvider.get();
    }

    @Override
    public Retrofit getSecuredRetrofit() {
      // Built in place rather than from secureRetrofitProvider, so each call returns a new
      // Retrofit over a new secured client, distinct from the ones behind the API getters.
      return NetModule_ProvideSecuredRetrofitFactory.provideSecuredRetrofit(gsonProvider.get(), serverAddressProvider(), securedOkHttpClient());
    }

    @Override
    public SuperController getSuperController() {
      return superControllerProvider.get();
    }

    @Override
    public Gson getGson() {
      return gsonProvider.get();
    }

    @Override
    public ApplicationConfig getApplicationConfig() {
      // Reads and parses the stored config on each call, so a change to the stored JSON shows up
      // on the next call.
      return AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory.provideApplicationConfig(applicationConfigurationModule, appContext);
    }

    @Override
    public PrivateApi getPrivateApi() {
      return privateApiProvider.get();
    }

    @Override
    public AccountManager getAccountManager() {
      return accountManagerProvider.get();
    }

    @Override
    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
      return firebaseRemoteConfigProvider.get();
    }

    @Override
    public SmartFiltersRepository getSmartFiltersRepository() {
      return smartFiltersRepositoryProvider.get();
    }

    @Override
    public CacheManager getCacheManager() {
      return cacheManagerProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      // Unscoped: asks the context for the default preferences on each call.
      return CoreModule_ProvideDefaultSharedPreferencesFactory.provideDefaultSharedPreferences(appContext);
    }

    @Override
    public PetcRepositorySync getPetcRepositorySync() {
      // Builds a new PetcRepositorySync on each call, separate from the one held by the Alexa
      // network repository.
      return PetcModule_ProvidePetcRepositorySyncFactory.providePetcRepositorySync(petcModule, signalApiController(), PetcUtilityModule_ProvideSequenceGeneratorFactory.provideSequenceGenerator(petcUtilityModule));
    }

    @Override
    public Context getContext() {
      return appContext;
    }

    @Override
    public TokenRepository getTokenRepository() {
      return tokenRepositoryProvider.get();
    }

    @Override
    public AlexaRepository getAlexaRepository() {
      return alexaRepositoryProvider.get();
    }

    @Override
    public DataStore<Preferences> getPreferencesDataStore() {
      return preferencesDataStoreProvider.get();
    }

    @Override
    public AlnorelHeadersProvider getAlnorelHeadersProvider() {
      // Returns a new headers provider per call, sharing only the scoped token repository.
      return NetModule_ProvideAlnorelHeadersProviderFactory.provideAlnorelHeadersProvider(appContext, tokenRepositoryProvider.get());
    }

    @Override
    public SuperappApi getSuperappApi() {
      return superappApiProvider.get();
    }

    @Override
    public MetricsApi getMetricsApi() {
      // Creates a new MetricsApi, Retrofit and secured client on each call.
      return AlnorelApiModule_ProvideMetricsApiFactory.provideMetricsApi(metricsRetrofit());
    }

    @Override
    public MixpanelAPI getClient() {
      return clientProvider.get();
    }

    @Override
    public PublicApi getPublicApi() {
      return publicApiProvider.get();
    }
  }
}
