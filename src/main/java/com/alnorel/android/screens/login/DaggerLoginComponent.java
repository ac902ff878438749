/*
 * Builds the login screen's object graph from a CoreComponent and injects a shared presenter into
 * the login fragments. Factory.create starts with an empty LoginComponentImpl and fills its public
 * provider fields in dependency order. Core-component adapters come first, then
 * DoubleCheck-memoized providers for the error handler, the username repository, the use cases,
 * the presenter and finally the view presenter. All four inject methods read the same memoized
 * view presenter, so fragments injected from one component share one presenter instance. Each
 * EmailSignInFragment.inject call creates its own component, so it gets its own presenter.
 */
package com.alnorel.android.screens.login;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.screens.ErrorHandler;

import java.util.Objects;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerLoginComponent {

    public static final class Factory implements LoginComponent.Factory {

        /**
         * Fails fast with a NullPointerException on a null core component, before any provider is
         * built. Each field is assigned before a later factory reads it, so reordering these steps
         * can pass null providers into the factories.
         */
        @Override
        public final LoginComponent create(CoreComponent coreComponent) {
            Objects.requireNonNull(coreComponent);
            // Every provider field starts null, and an inject call made before create returns
            // would throw on the view presenter field.
            LoginComponentImpl component = new LoginComponentImpl();
            Provider<Gson> getGsonProvider = new LoginComponentImpl.GetGsonProvider(coreComponent);
            component.getAppContextProvider = new LoginComponentImpl.GetAppContextProvider(coreComponent);
            // Memoized, so the login use case and the presenter both receive one shared error
            // handler per component.
            Provider<ErrorHandler> provideErrorHandlerProvider = DoubleCheck.provider(new LoginModule_GetErrorHandlerFactory(
                    getGsonProvider, component.getAppContextProvider));
            component.provideErrorHandlerProvider = provideErrorHandlerProvider;
            component.getPublicApiProvider = new LoginComponentImpl.GetPublicApiProvider(coreComponent);
            // Raw Provider; its only consumer is the check-username use case factory below.
            Provider provideUsernameRepositoryProvider = DoubleCheck.provider(new LoginModule_ProvideUsernameRepositoryFactory(
                    component.getPublicApiProvider));
            Provider<CheckUsernameUseCase> provideCheckUsernameUseCaseProvider = DoubleCheck.provider(new LoginModule_ProvideCheckUsernameUseCaseFactory(
                    provideUsernameRepositoryProvider));
            component.provideCheckUsernameUseCaseProvider = provideCheckUsernameUseCaseProvider;
            Provider<ForgotPasswordUseCase> provideForgotPasswordUseCaseProvider = DoubleCheck.provider(new LoginModule_ProvideForgotPasswordUseCaseFactory(
                    component.getPublicApiProvider));
            component.provideForgotPasswordUseCaseProvider = provideForgotPasswordUseCaseProvider;
            component.getTokenRepositoryProvider = new LoginComponentImpl.GetTokenRepositoryProvider(coreComponent);
            LoginComponentImpl.GetPublicSharedPreferencesProvider getPublicSharedPreferencesProvider = new LoginComponentImpl.GetPublicSharedPreferencesProvider(coreComponent);
            // Arguments are positional and must match the module factory's parameter order. The
            // error handler passed here is the same memoized instance the presenter gets.
            Provider<LoginUseCase> provideLoginUseCaseProvider = DoubleCheck.provider(new LoginModule_ProvideLoginUseCaseFactory(
                    component.getTokenRepositoryProvider, component.getPublicApiProvider, getPublicSharedPreferencesProvider,
                    provideErrorHandlerProvider, component.getAppContextProvider));
            component.provideLoginUseCaseProvider = provideLoginUseCaseProvider;
            Provider<RegistrationUseCase> provideRegistrationUseCaseProvider = DoubleCheck.provider(new LoginModule_ProvideRegistrationUseCaseFactory(
                    component.getTokenRepositoryProvider, component.getPublicApiProvider));
            component.provideRegistrationUseCaseProvider = provideRegistrationUseCaseProvider;
            // Kept local because only the email confirmation use case needs the header provider.
            LoginComponentImpl.GetHeaderProviderProvider getHeaderProviderProvider = new LoginComponentImpl.GetHeaderProviderProvider(coreComponent);
            Provider<EmailConfirmationUseCase> provideEmailConfirmationUseCaseProvider = DoubleCheck.provider(new LoginModule_ProvideEmailConfirmationUseCaseFactory(
                    component.getPublicApiProvider, getHeaderProviderProvider, component.getTokenRepositoryProvider));
            component.provideEmailConfirmationUseCaseProvider = provideEmailConfirmationUseCaseProvider;
            // The validator factory is a shared singleton holder, while DoubleCheck still memoizes
            // the built validator per component.
            Provider provideUsernameValidatorProvider = DoubleCheck.provider(LoginModule_ProvideUsernameValidatorFactory.InstanceHolder.INSTANCE);
            // Receives all seven providers in positional order, and is memoized so every
            // view-presenter lookup wraps the same presenter.
            Provider provideLoginPresenterProvider = DoubleCheck.provider(new LoginModule_ProvideLoginPresenterFactory(
                    provideUsernameValidatorProvider, provideErrorHandlerProvider,
                    provideCheckUsernameUseCaseProvider, provideForgotPasswordUseCaseProvider,
                    provideLoginUseCaseProvider, provideRegistrationUseCaseProvider,
                    provideEmailConfirmationUseCaseProvider));
            // This is the only provider the inject methods read after construction.
            component.provideLoginViewPresenterProvider = DoubleCheck.provider(new LoginModule_ProvideLoginViewPresenterFactory(provideLoginPresenterProvider));
            return component;
        }
    }

    // Fields are public and mutable because Factory.create assigns them from outside after
    // construction.
    public static final class LoginComponentImpl implements LoginComponent {

        public Provider<Context> getAppContextProvider;

        public Provider<ErrorHandler> provideErrorHandlerProvider;

        public Provider<PublicApi> getPublicApiProvider;

        public Provider<CheckUsernameUseCase> provideCheckUsernameUseCaseProvider;

        public Provider<ForgotPasswordUseCase> provideForgotPasswordUseCaseProvider;

        public Provider<TokenRepository> getTokenRepositoryProvider;

        public Provider<LoginUseCase> provideLoginUseCaseProvider;

        public Provider<RegistrationUseCase> provideRegistrationUseCaseProvider;

        public Provider<EmailConfirmationUseCase> provideEmailConfirmationUseCaseProvider;

        public Provider<LoginContract.Presenter> provideLoginViewPresenterProvider;

        /**
         * The first get() across any of the four inject methods builds the presenter. Later calls
         * hand the same instance to each fragment, so presenter state is shared across the login
         * pages injected from this component.
         */
        public final void inject(EmailConfirmationFragment view) {
            view.presenter = provideLoginViewPresenterProvider.get();
        }

        public final void inject(EmailSignInFragment view) {
            view.presenter = provideLoginViewPresenterProvider.get();
        }

        public final void inject(EmailSignUpFragment view) {
            view.presenter = provideLoginViewPresenterProvider.get();
        }

        public final void inject(LoginFragment view) {
            view.presenter = provideLoginViewPresenterProvider.get();
        }

        public static final class GetAppContextProvider implements Provider<Context> {

            public final CoreComponent coreComponent;

            public GetAppContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public final Context get() {
                Context context = coreComponent.getAppContext();
                // Throws a NullPointerException when the core component returns null.
                Preconditions.checkNotNullFromComponent(context);
                return context;
            }
        }

        public static final class GetGsonProvider implements Provider<Gson> {

            public final CoreComponent coreComponent;

            public GetGsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public final Gson get() {
                Gson gson = coreComponent.getGson();
                Preconditions.checkNotNullFromComponent(gson);
                return gson;
            }
        }

        /**
         * Raw Provider returning Object with no null check, so whatever the core component returns
         * reaches the email confirmation use case factory.
         */
        public static final class GetHeaderProviderProvider implements Provider {

            public final CoreComponent coreComponent;

            public GetHeaderProviderProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public final Object get() {
                return coreComponent.getHeaderProvider();
            }
        }

        public static final class GetPublicApiProvider implements Provider<PublicApi> {

            public final CoreComponent coreComponent;

            public GetPublicApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public final PublicApi get() {
                PublicApi api = coreComponent.getPublicApi();
                Preconditions.checkNotNullFromComponent(api);
                return api;
            }
        }

        public static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {

            public final CoreComponent coreComponent;

            public GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public final SharedPreferences get() {
                // No null check, unlike the context, Gson, API and token adapters.
                return coreComponent.getPublicSharedPreferences();
            }
        }

        public static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {

            public final CoreComponent coreComponent;

            public GetTokenRepositoryProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public final TokenRepository get() {
                TokenRepository repository = coreComponent.getTokenRepository();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }
    }
}
