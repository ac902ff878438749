/*
 * Dagger factory that builds a new LoginPresenter on each get, drawing one instance from each of
 * its seven providers.
 */
package com.alnorel.android.screens.login

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.common.dialogs.validator.Validator
import com.alnorel.android.screens.ErrorHandler

/**
 * Declared as Factory<Any>, so consumers receive the presenter untyped.
 */
class LoginModule_ProvideLoginPresenterFactory(
    private val validatorProvider: Provider<Validator<String>>,
    private val errorHandlerProvider: Provider<ErrorHandler>,
    private val checkUsernameUseCaseProvider: Provider<CheckUsernameUseCase>,
    private val forgotPasswordUseCaseProvider: Provider<ForgotPasswordUseCase>,
    private val loginUseCaseProvider: Provider<LoginUseCase>,
    private val registrationUseCaseProvider: Provider<RegistrationUseCase>,
    private val emailConfirmationUseCaseProvider: Provider<EmailConfirmationUseCase>
) : Factory<Any> {
    /**
     * The validator, first among the providers, is passed last, so keep this order in step with
     * the presenter's constructor.
     */
    override fun get(): Any =
        LoginPresenter(
            errorHandlerProvider.get(),
            checkUsernameUseCaseProvider.get(),
            forgotPasswordUseCaseProvider.get(),
            loginUseCaseProvider.get(),
            registrationUseCaseProvider.get(),
            emailConfirmationUseCaseProvider.get(),
            validatorProvider.get()
        )
}
