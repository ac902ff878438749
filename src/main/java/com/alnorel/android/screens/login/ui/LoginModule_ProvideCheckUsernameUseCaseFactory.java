/*
 * Supplies a CheckUsernameUseCase by reading a UsernameRepository from its provider on each get()
 * and passing it to LoginModule.provideCheckUsernameUseCase.
 */
package com.alnorel.android.screens.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.login.domain.CheckUsernameUseCase;
import com.alnorel.android.screens.login.domain.UsernameRepository;

public final class LoginModule_ProvideCheckUsernameUseCaseFactory implements Factory<CheckUsernameUseCase> {
  private final Provider<UsernameRepository> repositoryProvider;

  public LoginModule_ProvideCheckUsernameUseCaseFactory(
      Provider<UsernameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LoginModule_ProvideCheckUsernameUseCaseFactory create(
      Provider<UsernameRepository> repositoryProvider) {
    return new LoginModule_ProvideCheckUsernameUseCaseFactory(repositoryProvider);
  }

  /**
   * Usable without a factory instance; throws NullPointerException if the module returns null.
   */
  public static CheckUsernameUseCase provideCheckUsernameUseCase(UsernameRepository repository) {
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideCheckUsernameUseCase(repository));
  }

  /**
   * Nothing is cached here, so the module runs on each call; the login component caches the result
   * with DoubleCheck.
   */
  @Override
  public CheckUsernameUseCase get() {
    return provideCheckUsernameUseCase(repositoryProvider.get());
  }
}
