package com.alnorel.android.screens.login.ui;

import com.symetec.Factory;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Preconditions;
import com.alnorel.android.common.old.dialogs.validator.Validator;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.login.domain.CheckUsernameUseCase;
import com.alnorel.android.screens.login.domain.EmailConfirmationUseCase;
import com.alnorel.android.screens.login.domain.ForgotPasswordUseCase;
import com.alnorel.android.screens.login.domain.LoginUseCase;
import com.alnorel.android.screens.login.domain.RegistrationUseCase;

/**
 * Supplies LoginPresenter to the graph. It holds one provider per constructor argument of
 * LoginModule.provideLoginPresenter, and nothing is resolved until get() runs.
 */
public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
    private final ViewModelProviderProvider<ErrorHandler> errorHandler;
    private final ViewModelProviderProvider<CheckUsernameUseCase> checkUsernameUseCase;
    private final ViewModelProviderProvider<ForgotPasswordUseCase> forgotPasswordUseCase;
    private final ViewModelProviderProvider<LoginUseCase> loginUseCase;
    private final ViewModelProviderProvider<RegistrationUseCase> registrationUseCase;
    private final ViewModelProviderProvider<EmailConfirmationUseCase> emailConfirmationUseCase;
    private final ViewModelProviderProvider<Validator<String>> validator;
    private final ViewModelProviderProvider<UserProfileRepository> userProfileRepository;

    /**
     * Only stores the providers. No dependency is resolved or checked here, so a missing binding
     * shows up on the first get(), not at construction.
     */
    public LoginModule_ProvideLoginPresenterFactory(
            ViewModelProviderProvider<ErrorHandler> errorHandlerProvider,
            ViewModelProviderProvider<CheckUsernameUseCase> checkUsernameUseCaseProvider,
            ViewModelProviderProvider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
            ViewModelProviderProvider<LoginUseCase> loginUseCaseProvider,
            ViewModelProviderProvider<RegistrationUseCase> registrationUseCaseProvider,
            ViewModelProviderProvider<EmailConfirmationUseCase> emailConfirmationUseCaseProvider,
            ViewModelProviderProvider<Validator<String>> validatorProvider,
            ViewModelProviderProvider<UserProfileRepository> userProfileRepositoryProvider) {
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
     * Static entry point used in place of the constructor. The argument order must stay the same
     * as the constructor's and the module method's.
     */
    public static LoginModule_ProvideLoginPresenterFactory createFactory(
            ViewModelProviderProvider<ErrorHandler> errorHandlerProvider,
            ViewModelProviderProvider<CheckUsernameUseCase> checkUsernameUseCaseProvider,
            ViewModelProviderProvider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
            ViewModelProviderProvider<LoginUseCase> loginUseCaseProvider,
            ViewModelProviderProvider<RegistrationUseCase> registrationUseCaseProvider,
            ViewModelProviderProvider<EmailConfirmationUseCase> emailConfirmationUseCaseProvider,
            ViewModelProviderProvider<Validator<String>> validatorProvider,
            ViewModelProviderProvider<UserProfileRepository> userProfileRepositoryProvider) {
        return new LoginModule_ProvideLoginPresenterFactory(errorHandlerProvider, checkUsernameUseCaseProvider, forgotPasswordUseCaseProvider, loginUseCaseProvider, registrationUseCaseProvider, emailConfirmationUseCaseProvider, validatorProvider, userProfileRepositoryProvider);
    }

    /**
     * Static path for callers that already hold the eight dependencies. The module's result goes
     * through Preconditions.checkNotNull before it is returned.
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

    /**
     * Each call resolves all eight providers in parameter order and asks the module again. This
     * class keeps no instance between calls.
     */
    @Override
    public LoginPresenter get() {
        return provideLoginPresenter(errorHandler.get(), checkUsernameUseCase.get(), forgotPasswordUseCase.get(), loginUseCase.get(), registrationUseCase.get(), emailConfirmationUseCase.get(), validator.get(), userProfileRepository.get());
    }
}
