/*
 * Builds the splash screen's object graph and injects it into a SplashActivity. initialize wires a
 * chain of Provider objects in dependency order. Thin wrappers pull shared services from the
 * application and logger components. Module and class factories build repositories and use cases
 * from those, and DoubleCheck caches the ones that must exist once per component. Nothing is
 * created at construction time: the first inject call asks the presenter provider for its value,
 * which pulls the upstream providers it depends on.
 */
package com.alnorel.android.screens.splash.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.analytics.AnalyticsModule;
import com.alnorel.android.analytics.AnalyticsModule_ProvideAnalyticsRepositoryFactory;
import com.alnorel.android.analytics.AnalyticsRepository;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.logging.LoggerComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.repositories.CubeRepositoryImpl_Factory;
import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.screens.login.terms.CheckTermsAcceptedUseCase;
import com.alnorel.android.screens.login.terms.SetTermsAcceptedUseCase;
import com.alnorel.android.screens.login.terms.TermsModule;
import com.alnorel.android.screens.login.terms.TermsModule_ProvideCheckTermsAcceptedUseCaseFactory;
import com.alnorel.android.screens.login.terms.TermsModule_ProvideSetTermsAcceptedUseCaseFactory;
import com.alnorel.android.screens.profile.UserProfileRepository;
import com.alnorel.android.screens.profile.UserProfileRepository_Factory;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase_Factory;
import com.alnorel.android.screens.splash.SplashActivity;
import com.alnorel.android.screens.splash.SplashActivity_MembersInjector;
import com.alnorel.android.screens.splash.SplashScreenContract;
import com.alnorel.logger.ScopeLogger;
import com.alnorel.logger.model.LoggerUser;

import javax.inject.Provider;

public final class DaggerSplashScreenComponent implements SplashScreenComponent {
    /**
     * Each provider field is assigned once in initialize. Fields wrapped in DoubleCheck hand out
     * one shared instance per component; the others are not cached here.
     */
    private Provider<AccountManager> accountManagerProvider;

    private Provider<CheckUserTokenUseCase> checkUserTokenUseCaseProvider;

    private Provider<Context> appContextProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<UtilityRepository> utilityRepositoryProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<AnalyticsRepository> analyticsRepositoryProvider;

    private Provider<SendStatisticUseCase> sendStatisticUseCaseProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<SharedPreferences> publicSharedPreferencesProvider;

    private Provider<CubeRepositoryImpl> cubeRepositoryImplProvider;

    private Provider<CubeRepository> cubeRepositoryProvider;

    private Provider<ScopeLogger> scopeLoggerProvider;

    private Provider<Mapper<UserProfile, LoggerUser>> loggerUserMapperProvider;

    private Provider<SyncDataUseCase> syncDataUseCaseProvider;

    private Provider<ChooseNavigationEndpointUseCase> chooseNavigationEndpointUseCaseProvider;

    private Provider<CheckTermsAcceptedUseCase> checkTermsAcceptedUseCaseProvider;

    private Provider<SetTermsAcceptedUseCase> setTermsAcceptedUseCaseProvider;

    private Provider<AppLogOutUseCase> appLogOutUseCaseProvider;

    private Provider<SplashScreenContract.Presenter> splashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    // Entry point for code outside this class; the byte argument is ignored.
    public DaggerSplashScreenComponent(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * The assert is evaluated only when the JVM runs with assertions enabled; otherwise a null
     * builder fails in initialize at the first builder field read.
     */
    private DaggerSplashScreenComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns an empty Builder whose public fields must be assigned directly, since it has no
     * setters or build method; it is then passed to the public constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The wrappers only store the component reference here and call it at get time, so a null
        // applicationComponent surfaces as a NullPointerException only at first injection.
        this.accountManagerProvider = new AccountManagerProvider(builder.applicationComponent);

        // Not cached: it is built with no member injection (noOp) on top of the account manager
        // provider.
        this.checkUserTokenUseCaseProvider =
            CheckUserTokenUseCase_Factory.create(
                MembersInjectors.<CheckUserTokenUseCase>noOp(), accountManagerProvider);

        this.appContextProvider = new AppContextProvider(builder.applicationComponent);

        this.privateApiProvider = new PrivateApiProvider(builder.applicationComponent);

        // provideUtilityRepository builds a new UtilityRepositoryImpl per call, so DoubleCheck is
        // what makes one repository shared within this component.
        this.utilityRepositoryProvider =
            DoubleCheck.provider(SplashScreenModule_ProvideUtilityRepositoryFactory.create(
                builder.splashScreenModule, privateApiProvider));

        this.analyticsManagerProvider = new AnalyticsManagerProvider(builder.applicationComponent);

        this.analyticsRepositoryProvider =
            AnalyticsModule_ProvideAnalyticsRepositoryFactory.create(
                builder.analyticsModule, appContextProvider);

        // Not wrapped in DoubleCheck, matching the unscoped provideSendStatisticUseCase, which
        // constructs a new object per call. Its only consumer here is the presenter factory, whose
        // result is cached.
        this.sendStatisticUseCaseProvider =
            SplashScreenModule_ProvideSendStatisticUseCaseFactory.create(
                builder.splashScreenModule,
                appContextProvider,
                utilityRepositoryProvider,
                analyticsManagerProvider,
                analyticsRepositoryProvider);

        this.cacheManagerProvider = new CacheManagerProvider(builder.applicationComponent);

        this.userProfileRepositoryProvider =
            UserProfileRepository_Factory.create(privateApiProvider, cacheManagerProvider);

        this.publicSharedPreferencesProvider =
            new PublicSharedPreferencesProvider(builder.applicationComponent);

        // CubeRepositoryImpl_Factory is not wrapped in DoubleCheck. The cached provider below is
        // what gives the sync and navigation use cases a single shared implementation.
        this.cubeRepositoryImplProvider =
            CubeRepositoryImpl_Factory.create(
                privateApiProvider, publicSharedPreferencesProvider, cacheManagerProvider);

        // provideCubeRepository returns its argument unchanged, so this cached provider exposes
        // the one CubeRepositoryImpl under the CubeRepository interface.
        this.cubeRepositoryProvider =
            DoubleCheck.provider(SplashScreenModule_ProvideCubeRepositoryFactory.create(
                builder.splashScreenModule, cubeRepositoryImplProvider));

        // Logger dependencies come from loggerComponent rather than applicationComponent, so both
        // builder fields must be non-null before inject.
        this.scopeLoggerProvider = new ScopeLoggerProvider(builder.loggerComponent);

        this.loggerUserMapperProvider = new LoggerUserMapperProvider(builder.loggerComponent);

        // Cached, and it reads the same cubeRepositoryProvider as the navigation use case below,
        // so both receive one repository instance.
        this.syncDataUseCaseProvider =
            DoubleCheck.provider(SplashScreenModule_ProvideSyncDataUseCaseFactory.create(
                builder.splashScreenModule,
                accountManagerProvider,
                userProfileRepositoryProvider,
                cubeRepositoryProvider,
                scopeLoggerProvider,
                loggerUserMapperProvider));

        this.chooseNavigationEndpointUseCaseProvider =
            DoubleCheck.provider(SplashScreenModule_ProvideChooseNavigationEndpointUseCaseFactory.create(
                builder.splashScreenModule,
                appContextProvider,
                accountManagerProvider,
                cubeRepositoryProvider));

        // Both terms use cases take the PrivateApi provider and are not cached here; their only
        // consumer is the presenter factory.
        this.checkTermsAcceptedUseCaseProvider =
            TermsModule_ProvideCheckTermsAcceptedUseCaseFactory.create(
                builder.termsModule, privateApiProvider);

        this.setTermsAcceptedUseCaseProvider =
            TermsModule_ProvideSetTermsAcceptedUseCaseFactory.create(
                builder.termsModule, privateApiProvider);

        // Wrapped in DoubleCheck so that one log-out use case exists per component.
        this.appLogOutUseCaseProvider =
            DoubleCheck.provider(
                AppLogOutUseCase_Factory.create(
                    MembersInjectors.<AppLogOutUseCase>noOp(), accountManagerProvider, scopeLoggerProvider));

        // This is the root of the graph. The presenter is cached, so every inject on this
        // component receives the same presenter, and the seven use-case providers feed it when it
        // is first built.
        this.splashPresenterProvider =
            DoubleCheck.provider(SplashScreenModule_ProvideSplashPresenterFactory.create(
                builder.splashScreenModule,
                checkUserTokenUseCaseProvider,
                sendStatisticUseCaseProvider,
                syncDataUseCaseProvider,
                chooseNavigationEndpointUseCaseProvider,
                checkTermsAcceptedUseCaseProvider,
                setTermsAcceptedUseCaseProvider,
                appLogOutUseCaseProvider));

        // The members injector is given only the presenter provider, so the presenter is the one
        // value it can draw on.
        this.splashActivityMembersInjector =
            SplashActivity_MembersInjector.create(splashPresenterProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
        // The first call triggers construction of the cached graph through
        // splashPresenterProvider. Failures from any factory, such as an IllegalArgumentException
        // from a module null check, surface here.
        splashActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Holds the inputs that initialize reads. The shown module factories keep splashScreenModule
     * but call static methods. applicationComponent and loggerComponent are dereferenced only when
     * a wrapper's get runs.
     */
    public static final class Builder {
        public SplashScreenModule splashScreenModule;

        public TermsModule termsModule;

        public ApplicationComponent applicationComponent;

        public AnalyticsModule analyticsModule;

        public LoggerComponent loggerComponent;

        // Entry point for code outside this class; the byte argument is ignored.
        Builder(byte unused) {
            this();
        }

        private Builder() {
        }
    }

    /**
     * Each wrapper calls its component method on every get without caching.
     * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the
     * message.
     */
    private static class AccountManagerProvider implements Provider<AccountManager> {
        private final ApplicationComponent applicationComponent;

        AccountManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AccountManager get() {
            return Preconditions.checkNotNull(applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the context used by the analytics repository, the statistic use case and the
     * navigation use case.
     */
    private static class AppContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        AppContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(applicationComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the utility, profile, cube and both terms providers.
     */
    private static class PrivateApiProvider implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        PrivateApiProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
        private final ApplicationComponent applicationComponent;

        AnalyticsManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AnalyticsManager get() {
            return Preconditions.checkNotNull(applicationComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CacheManagerProvider implements Provider<CacheManager> {
        private final ApplicationComponent applicationComponent;

        CacheManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CacheManager get() {
            return Preconditions.checkNotNull(applicationComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PublicSharedPreferencesProvider implements Provider<SharedPreferences> {
        private final ApplicationComponent applicationComponent;

        PublicSharedPreferencesProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SharedPreferences get() {
            return Preconditions.checkNotNull(applicationComponent.getPublicSharedPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by the sync data and log-out use cases.
     */
    private static class ScopeLoggerProvider implements Provider<ScopeLogger> {
        private final LoggerComponent loggerComponent;

        ScopeLoggerProvider(LoggerComponent loggerComponent) {
            this.loggerComponent = loggerComponent;
        }

        @Override
        public ScopeLogger get() {
            return Preconditions.checkNotNull(loggerComponent.getScopeLogger(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed to provideSyncDataUseCase as userLoggerMapper.
     */
    private static class LoggerUserMapperProvider implements Provider<Mapper<UserProfile, LoggerUser>> {
        private final LoggerComponent loggerComponent;

        LoggerUserMapperProvider(LoggerComponent loggerComponent) {
            this.loggerComponent = loggerComponent;
        }

        @Override
        public Mapper<UserProfile, LoggerUser> get() {
            return Preconditions.checkNotNull(loggerComponent.getLoggerUserMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
