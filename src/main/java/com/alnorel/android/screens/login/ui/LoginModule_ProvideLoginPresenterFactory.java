/*
 * Builds LoginPresenter objects for Dagger through its Factory interface, with one Provider for
 * each presenter dependency. Each get() call asks every Provider for a value, in constructor
 * order, and passes the values to the static provideLoginPresenter. That method hands them to the
 * LoginModule singleton and uses Preconditions.checkNotNull to reject a null result. createFactory
 * is a static alternative to the constructor. Nothing is cached here, so whether presenters are
 * shared depends on how the Providers, and any scoping wrapped around this factory, behave.
 */
package com.alnorel.android.screens.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.dialogs.validator.Validator;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.login.domain.CheckUsernameUseCase;
import com.alnorel.android.screens.login.domain.EmailConfirmationUseCase;
import com.alnorel.android.screens.login.domain.ForgotPasswordUseCase;
import com.alnorel.android.screens.login.domain.LoginUseCase;
import com.alnorel.android.screens.login.domain.RegistrationUseCase;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
    /**
     * The factory stores Providers rather than values, so no dependency is created until get()
     * runs, not when the factory is built.
     */
    private final Provider<ErrorHandler> errorHandler;
    private final Provider<CheckUsernameUseCase> checkUsernameUseCase;
    private final Provider<ForgotPasswordUseCase> forgotPasswordUseCase;
    private final Provider<LoginUseCase> loginUseCase;
    private final Provider<RegistrationUseCase> registrationUseCase;
    private final Provider<EmailConfirmationUseCase> emailConfirmationUseCase;
    /**
     * Whatever this Provider yields becomes the presenter's username validator.
     */
    private final Provider<Validator<String>> validator;
    private final Provider<UserProfileRepository> userProfileRepository;

    public LoginModule_ProvideLoginPresenterFactory(
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<CheckUsernameUseCase> checkUsernameUseCaseProvider,
            Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
            Provider<LoginUseCase> loginUseCaseProvider,
            Provider<RegistrationUseCase> registrationUseCaseProvider,
            Provider<EmailConfirmationUseCase> emailConfirmationUseCaseProvider,
            Provider<Validator<String>> validatorProvider,
            Provider<UserProfileRepository> userProfileRepositoryProvider) {
        this.errorHandler = errorHandlerProvider;
        this.checkUsernameUseCase = checkUsernameUseCaseProvider;
        this.forgotPasswordUseCase = forgotPasswordUseCaseProvider;
        this.loginUseCase = loginUseCaseProvider;
        this.registrationUseCase = registrationUseCaseProvider;
        this.emailConfirmationUseCase = emailConfirmationUseCaseProvider;
        this.validator = validatorProvider;
        this.userProfileRepository = userProfileRepositoryProvider;
    }

    /**
     * Does the same as the constructor and checks no Provider for null, so a null Provider only
     * fails later, inside get().
     */
    public static LoginModule_ProvideLoginPresenterFactory createFactory(
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<CheckUsernameUseCase> checkUsernameUseCaseProvider,
            Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
            Provider<LoginUseCase> loginUseCaseProvider,
            Provider<RegistrationUseCase> registrationUseCaseProvider,
            Provider<EmailConfirmationUseCase> emailConfirmationUseCaseProvider,
            Provider<Validator<String>> validatorProvider,
            Provider<UserProfileRepository> userProfileRepositoryProvider) {
        return new LoginModule_ProvideLoginPresenterFactory(errorHandlerProvider, checkUsernameUseCaseProvider, forgotPasswordUseCaseProvider, loginUseCaseProvider, registrationUseCaseProvider, emailConfirmationUseCaseProvider, validatorProvider, userProfileRepositoryProvider);
    }

    /**
     * Can be called without a factory instance. The argument order matches
     * LoginModule.provideLoginPresenter. A null return from the module throws NullPointerException
     * here instead of reaching an injection site.
     */
    public static LoginPresenter provideLoginPresenter(
            ErrorHandler errorHandler,
            CheckUsernameUseCase checkUsernameUseCase,
            ForgotPasswordUseCase forgotPasswordUseCase,
            LoginUseCase loginUseCase,
            RegistrationUseCase registrationUseCase,
            EmailConfirmationUseCase emailConfirmationUseCase,
            Validator<String> validator,
            UserProfileRepository userProfileRepository) {
        return Preconditions.checkNotNull(LoginModule.INSTANCE.provideLoginPresenter(errorHandler, checkUsernameUseCase, forgotPasswordUseCase, loginUseCase, registrationUseCase, emailConfirmationUseCase, validator, userProfileRepository));
    }

    @Override
    public LoginPresenter get() {
        // The Providers are resolved left to right, so one that throws stops the call before any
        // later dependency is created or the presenter exists.
        return provideLoginPresenter(errorHandler.get(), checkUsernameUseCase.get(), forgotPasswordUseCase.get(), loginUseCase.get(), registrationUseCase.get(), emailConfirmationUseCase.get(), validator.get(), userProfileRepository.get());
    }
}
