/*
 * Builds the object graph for the login screens from a CoreComponent and uses it to set the
 * presenter field on four fragment types. Callers get a LoginComponent.Factory from factory(),
 * pass a non-null CoreComponent to create, and then call one of the inject methods with a
 * fragment. The component's constructor runs initialize once, which wires every provider in
 * dependency order. Core services are read through thin wrapper providers on each request, while
 * login objects are built by LoginModule factories and cached per component instance by
 * DoubleCheck. Each inject call ends by asking the cached presenter provider for its value.
 */
package com.alnorel.android.screens.login.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.dialogs.validator.Validator;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.login.domain.CheckUsernameUseCase;
import com.alnorel.android.screens.login.domain.EmailConfirmationUseCase;
import com.alnorel.android.screens.login.domain.ForgotPasswordUseCase;
import com.alnorel.android.screens.login.domain.LoginUseCase;
import com.alnorel.android.screens.login.domain.RegistrationUseCase;
import com.alnorel.android.screens.login.domain.UsernameRepository;
import com.alnorel.android.screens.login.ui.email.EmailConfirmationFragment;
import com.alnorel.android.screens.login.ui.email.EmailConfirmationFragment_MembersInjector;
import com.alnorel.android.screens.login.ui.email.EmailSignInFragment;
import com.alnorel.android.screens.login.ui.email.EmailSignInFragment_MembersInjector;
import com.alnorel.android.screens.login.ui.email.EmailSignUpFragment;
import com.alnorel.android.screens.login.ui.email.EmailSignUpFragment_MembersInjector;

public final class DaggerLoginComponent {
    /**
     * The class is never instantiated; the static factory() method is its only entry point.
     */
    private DaggerLoginComponent() {
    }

    /**
     * Returns a new Factory on every call; the factory holds no state, so any instance behaves the
     * same.
     */
    public static LoginComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Each create call builds a separate LoginComponentImpl, so objects cached by DoubleCheck in
     * one component are never shared with another.
     */
    private static final class Factory implements LoginComponent.Factory {
        @Override
        public LoginComponent create(CoreComponent coreComponent) {
            // The core component is passed through Preconditions.checkNotNull before it is stored by the Get*Provider
            // wrappers below.
            Preconditions.checkNotNull(coreComponent);
            return new LoginComponentImpl(coreComponent);
        }
    }

    /**
     * Holds one provider per dependency. Wrappers backed by CoreComponent read from it on each
     * get(), and the rest come from LoginModule factories wrapped by DoubleCheck.provider.
     */
    private static final class LoginComponentImpl implements LoginComponent {
        private final LoginComponentImpl loginComponentImpl = this;

        /**
         * Wrapper around the core PublicApi. It is passed to the username repository,
         * forgot-password, login, registration and email confirmation providers.
         */
        private Provider<PublicApi> getPublicApiProvider;

        private Provider<UsernameRepository> provideUsernameRepositoryProvider;

        private Provider<CheckUsernameUseCase> provideCheckUsernameUseCaseProvider;

        private Provider<ForgotPasswordUseCase> provideForgotPasswordUseCaseProvider;

        /**
         * Core token repository, passed to the login, registration and email confirmation
         * providers.
         */
        private Provider<TokenRepository> getTokenRepositoryProvider;

        private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

        private Provider<LoginUseCase> provideLoginUseCaseProvider;

        private Provider<RegistrationUseCase> provideRegistrationUseCaseProvider;

        private Provider<AlnorelHeadersProvider> getHeaderProvider;

        private Provider<EmailConfirmationUseCase> provideEmailConfirmationUseCaseProvider;

        /**
         * Its factory takes no inputs, but it is still cached like the other module objects.
         */
        private Provider<Validator<String>> provideUsernameValidatorProvider;

        private Provider<PrivateApi> getPrivateApiProvider;

        private Provider<CacheManager> getCacheManagerProvider;

        private Provider<FirebaseRemoteConfig> getRemoteConfigProvider;

        private Provider<UserProfileRepository> provideUserProfileRepositoryProvider;

        /**
         * Cached presenter built from eight inputs: the error handler, five use cases (check
         * username, forgot password, login, registration, email confirmation), the username
         * validator and the user profile repository.
         */
        private Provider<LoginPresenter> provideLoginPresenterProvider;

        /**
         * The presenter typed as LoginContract.Presenter; this is the value every inject method
         * hands to a fragment.
         */
        private Provider<LoginContract.Presenter> provideLoginViewPresenterProvider;

        private Provider<Context> getAppContextProvider;

        private Provider<Gson> getGsonProvider;

        /**
         * Cached error handler used by both the login use case and the presenter, so within one
         * component both receive the same instance.
         */
        private Provider<ErrorHandler> getErrorHandlerProvider;

        /**
         * Every provider field is assigned here, so none of the twenty is null by the time an
         * inject method can run.
         */
        private LoginComponentImpl(CoreComponent coreComponentParam) {

            initialize(coreComponentParam);

        }

        /**
         * Sets the fragment's presenter through its members injector and returns the same
         * instance. The first such call in a component builds the whole presenter graph; later
         * calls reuse the cached presenter.
         */
        private EmailConfirmationFragment injectEmailConfirmationFragment2(
                EmailConfirmationFragment instance) {
            EmailConfirmationFragment_MembersInjector.injectPresenter(instance, provideLoginViewPresenterProvider.get());
            return instance;
        }

        private EmailSignInFragment injectEmailSignInFragment2(EmailSignInFragment instance) {
            // Same presenter provider as the other fragments, so a sign-in fragment injected by
            // this component shares the presenter with them.
            EmailSignInFragment_MembersInjector.injectPresenter(instance, provideLoginViewPresenterProvider.get());
            return instance;
        }

        private EmailSignUpFragment injectEmailSignUpFragment2(EmailSignUpFragment instance) {
            // Receives the same cached presenter as the other inject helpers.
            EmailSignUpFragment_MembersInjector.injectPresenter(instance, provideLoginViewPresenterProvider.get());
            return instance;
        }

        private LoginFragment injectLoginFragment2(LoginFragment instance) {
            // The first inject call on a new component is what triggers construction of the
            // presenter and all of its cached inputs.
            LoginFragment_MembersInjector.injectPresenter(instance, provideLoginViewPresenterProvider.get());
            return instance;
        }

        @Override
        public void injectEmailSignInFragment(EmailSignInFragment fragment) {
            // The returned instance is discarded because the fragment is changed in place.
            injectEmailSignInFragment2(fragment);
        }

        @Override
        public void injectEmailConfirmationFragment(EmailConfirmationFragment fragment) {
            injectEmailConfirmationFragment2(fragment);
        }

        @Override
        public void injectEmailSignUpFragment(EmailSignUpFragment fragment) {
            injectEmailSignUpFragment2(fragment);
        }

        @Override
        public void injectLoginFragment(LoginFragment fragment) {
            injectLoginFragment2(fragment);
        }

        /**
         * Assigns providers in dependency order. The shown module factories keep the Provider
         * objects passed to them, so each field must be set before a later line passes it on;
         * otherwise the factory would hold null. For example, getGsonProvider and
         * getAppContextProvider are set before getErrorHandlerProvider, which in turn is set
         * before the login use case and the presenter that take it.
         */
        private void initialize(final CoreComponent coreComponentParam) {
            this.getPublicApiProvider = new GetPublicApiProvider(coreComponentParam);
            // DoubleCheck makes the repository a single instance per component, so the
            // check-username use case built from it sees that one repository.
            this.provideUsernameRepositoryProvider = DoubleCheck.provider(LoginModule_ProvideUsernameRepositoryFactory.createFactory(getPublicApiProvider));
            this.provideCheckUsernameUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideCheckUsernameUseCaseFactory.create(provideUsernameRepositoryProvider));
            this.provideForgotPasswordUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideForgotPasswordUseCaseFactory.create(getPublicApiProvider));
            this.getTokenRepositoryProvider = new GetTokenRepositoryProvider(coreComponentParam);
            this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(coreComponentParam);
            this.getAppContextProvider = new GetAppContextProvider(coreComponentParam);
            this.getGsonProvider = new GetGsonProvider(coreComponentParam);
            // The handler's factory reads Gson and the app context from core each time it runs,
            // but DoubleCheck limits that to one run per component.
            this.getErrorHandlerProvider = DoubleCheck.provider(LoginModule_GetErrorHandlerFactory.create(getGsonProvider, getAppContextProvider));
            // Five inputs: token repository, public API, shared preferences, the cached error
            // handler and the app context.
            this.provideLoginUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideLoginUseCaseFactory.createFactory(getTokenRepositoryProvider, getPublicApiProvider, getPublicSharedPreferencesProvider, getErrorHandlerProvider, getAppContextProvider));
            this.provideRegistrationUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideRegistrationUseCaseFactory.createFactory(getTokenRepositoryProvider, getPublicApiProvider));
            this.getHeaderProvider = new GetHeaderProviderProvider(coreComponentParam);
            this.provideEmailConfirmationUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideEmailConfirmationUseCaseFactory.create(getPublicApiProvider, getHeaderProvider, getTokenRepositoryProvider));
            this.provideUsernameValidatorProvider = DoubleCheck.provider(LoginModule_ProvideUsernameValidatorFactory.createFactory());
            this.getPrivateApiProvider = new GetPrivateApiProvider(coreComponentParam);
            this.getCacheManagerProvider = new GetCacheManagerProvider(coreComponentParam);
            this.getRemoteConfigProvider = new GetFirebaseRemoteConfigProvider(coreComponentParam);
            // The private API, cache manager and remote config wrappers are only read when this
            // factory runs.
            this.provideUserProfileRepositoryProvider = DoubleCheck.provider(LoginModule_ProvideUserProfileRepositoryFactory.createFactory(getPrivateApiProvider, getCacheManagerProvider, getRemoteConfigProvider));
            // Because this provider is cached, every fragment injected by this component receives
            // one shared presenter together with its use cases.
            this.provideLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.createFactory(getErrorHandlerProvider, provideCheckUsernameUseCaseProvider, provideForgotPasswordUseCaseProvider, provideLoginUseCaseProvider, provideRegistrationUseCaseProvider, provideEmailConfirmationUseCaseProvider, provideUsernameValidatorProvider, provideUserProfileRepositoryProvider));
            // A second cached layer over the presenter; its first get() pulls the object from
            // provideLoginPresenterProvider.
            this.provideLoginViewPresenterProvider = DoubleCheck.provider(LoginModule_ProvideLoginViewPresenterFactory.createFactory(provideLoginPresenterProvider));
        }

        /**
         * This wrapper and the others like it call the matching CoreComponent getter on every
         * get() and pass the result through Preconditions.checkNotNullFromComponent. None of them stores the value.
         */
        private static final class GetAppContextProvider implements Provider<Context> {
            /**
             * Kept only so that each get() can be forwarded to core.
             */
            private final CoreComponent coreComponent;

            GetAppContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                // Throws NullPointerException if core returns null, so a missing Context shows up
                // when the error handler or login use case is first built.
                return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
            }
        }

        /**
         * Read only by the user profile repository factory.
         */
        private static final class GetCacheManagerProvider implements Provider<CacheManager> {
            private final CoreComponent coreComponent;

            GetCacheManagerProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public CacheManager get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getCacheManager());
            }
        }

        /**
         * Read only by the user profile repository factory.
         */
        private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
            private final CoreComponent coreComponent;

            GetFirebaseRemoteConfigProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public FirebaseRemoteConfig get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getFirebaseRemoteConfig());
            }
        }

        /**
         * Gson is read only for the error handler.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final CoreComponent coreComponent;

            GetGsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getGson());
            }
        }

        /**
         * Used only for the email confirmation use case.
         */
        private static final class GetHeaderProviderProvider implements Provider<AlnorelHeadersProvider> {
            private final CoreComponent coreComponent;

            GetHeaderProviderProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public AlnorelHeadersProvider get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getAlnorelHeadersProvider());
            }
        }

        /**
         * Read only by the user profile repository factory.
         */
        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            private final CoreComponent coreComponent;

            GetPrivateApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public PrivateApi get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getPrivateApi());
            }
        }

        /**
         * Used by more providers than any other wrapper: five module providers take it as input.
         */
        private static final class GetPublicApiProvider implements Provider<PublicApi> {
            private final CoreComponent coreComponent;

            GetPublicApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public PublicApi get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getPublicApi());
            }
        }

        /**
         * Supplies core's getSharedPreferences result; only the login use case takes it.
         */
        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final CoreComponent coreComponent;

            GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getSharedPreferences());
            }
        }

        /**
         * Read by the login, registration and email confirmation factories.
         */
        private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {
            private final CoreComponent coreComponent;

            GetTokenRepositoryProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public TokenRepository get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getTokenRepository());
            }
        }
    }
}
