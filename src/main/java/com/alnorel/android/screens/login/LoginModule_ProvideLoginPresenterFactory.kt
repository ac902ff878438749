package com.alnorel.android.screens.login

import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.alnorel.android.common.dialogs.validator.Validator
import com.alnorel.android.screens.ErrorHandler

/**
 * The validator uses hy5 while every other dependency uses iy5.
 */
class LoginModule_ProvideLoginPresenterFactory(
    private val validatorProvider: hy5<Validator<String>>,
    private val errorHandlerProvider: iy5<ErrorHandler>,
    private val checkUsernameUseCaseProvider: iy5<CheckUsernameUseCase>,
    private val forgotPasswordUseCaseProvider: iy5<ForgotPasswordUseCase>,
    private val loginUseCaseProvider: iy5<LoginUseCase>,
    private val registrationUseCaseProvider: iy5<RegistrationUseCase>,
    private val emailConfirmationUseCaseProvider: iy5<EmailConfirmationUseCase>
) : bj2 {
    /**
     * Arguments follow LoginPresenter's constructor order: the validator goes last, though
     * declared first here. Each get() builds a new presenter.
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
