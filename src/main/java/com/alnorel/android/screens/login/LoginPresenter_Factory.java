/*
 * Builds LoginPresenter objects for Dagger in two stages. get first calls the constructor with one
 * value from each of the six providers, then hands the new object to the members injector so
 * injected members are filled after construction. create is the only way in, since the constructor
 * is private, and each get call yields a new presenter.
 */
package com.alnorel.android.screens.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.dialogs.validator.Validator;
import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory {
  /**
   * Despite the Provider suffix, this is a members injector applied to each instance after it is
   * constructed.
   */
  private final MembersInjector<LoginPresenter> loginPresenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<CheckUsernameUseCase> checkUsernameUseCaseProvider;

  private final Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<RegistrationUseCase> registrationUseCaseProvider;

  private final Provider<Validator<String>> validatorProvider;

  /**
   * Argument order must match create and the fields; the asserts catch nulls only when assertions
   * are enabled.
   */
  private LoginPresenter_Factory(MembersInjector<LoginPresenter> loginPresenterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<CheckUsernameUseCase> checkUsernameUseCaseProvider,
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<RegistrationUseCase> registrationUseCaseProvider,
      Provider<Validator<String>> validatorProvider) {
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert checkUsernameUseCaseProvider != null;
    this.checkUsernameUseCaseProvider = checkUsernameUseCaseProvider;
    assert forgotPasswordUseCaseProvider != null;
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
    assert loginUseCaseProvider != null;
    this.loginUseCaseProvider = loginUseCaseProvider;
    assert registrationUseCaseProvider != null;
    this.registrationUseCaseProvider = registrationUseCaseProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public final Object get() {
    // Provider values are read in the constructor's parameter order: error handler, the four use
    // cases, then the string validator.
    var instance = new LoginPresenter(errorHandlerProvider.get(), checkUsernameUseCaseProvider.get(), forgotPasswordUseCaseProvider.get(), loginUseCaseProvider.get(), registrationUseCaseProvider.get(), validatorProvider.get());
    // Must follow construction, since injection needs an existing instance; the presenter is
    // returned only after both steps.
    loginPresenterProvider.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> loginPresenterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<CheckUsernameUseCase> checkUsernameUseCaseProvider,
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<RegistrationUseCase> registrationUseCaseProvider,
      Provider<Validator<String>> validatorProvider) {
    return new LoginPresenter_Factory(
        loginPresenterProvider,
        errorHandlerProvider,
        checkUsernameUseCaseProvider,
        forgotPasswordUseCaseProvider,
        loginUseCaseProvider,
        registrationUseCaseProvider,
        validatorProvider);
  }
}
