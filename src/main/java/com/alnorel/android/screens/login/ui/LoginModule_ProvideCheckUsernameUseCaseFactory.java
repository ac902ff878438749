package com.alnorel.android.screens.login.ui;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.login.domain.CheckUsernameUseCase;
import com.alnorel.android.screens.login.domain.UsernameRepository;

/**
 * Wraps LoginModule.provideCheckUsernameUseCase. In DaggerLoginComponent the repository comes from
 * provideUsernameRepositoryProvider, which is built over PublicApi.
 */
public final class LoginModule_ProvideCheckUsernameUseCaseFactory implements ag3<CheckUsernameUseCase> {
  private final d48<UsernameRepository> repositoryProvider;

  public LoginModule_ProvideCheckUsernameUseCaseFactory(
      d48<UsernameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LoginModule_ProvideCheckUsernameUseCaseFactory create(
      d48<UsernameRepository> repositoryProvider) {
    return new LoginModule_ProvideCheckUsernameUseCaseFactory(repositoryProvider);
  }

  public static CheckUsernameUseCase provideCheckUsernameUseCase(UsernameRepository repository) {
    return gx7.e(LoginModule.INSTANCE.provideCheckUsernameUseCase(repository));
  }

  @Override
  public CheckUsernameUseCase get() {
    // The repository is fetched at get() time, not when the factory is constructed.
    return provideCheckUsernameUseCase(repositoryProvider.get());
  }
}
