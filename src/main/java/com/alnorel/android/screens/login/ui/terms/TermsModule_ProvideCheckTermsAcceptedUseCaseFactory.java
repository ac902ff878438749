/*
 * Supplies a `CheckTermsAcceptedUseCase` to the Dagger graph. Each `get()` pulls a
 * `UserProfileRepository` from the provider given at construction and passes it to `TermsModule`'s
 * provide method through the static helper. The static helper can also be called directly with a
 * repository in hand.
 */
package com.alnorel.android.screens.login.ui.terms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.login.domain.CheckTermsAcceptedUseCase;

public final class TermsModule_ProvideCheckTermsAcceptedUseCaseFactory implements Factory<CheckTermsAcceptedUseCase> {
  private final Provider<UserProfileRepository> repositoryProvider;

  public TermsModule_ProvideCheckTermsAcceptedUseCaseFactory(
      Provider<UserProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TermsModule_ProvideCheckTermsAcceptedUseCaseFactory create(
      Provider<UserProfileRepository> repositoryProvider) {
    return new TermsModule_ProvideCheckTermsAcceptedUseCaseFactory(repositoryProvider);
  }

  public static CheckTermsAcceptedUseCase provideCheckTermsAcceptedUseCase(
      UserProfileRepository repository) {
    // `checkNotNullFromProvides` throws if the module method returns null, so a null never reaches
    // a consumer.
    return Preconditions.checkNotNullFromProvides(TermsModule.INSTANCE.provideCheckTermsAcceptedUseCase(repository));
  }

  @Override
  public CheckTermsAcceptedUseCase get() {
    // Nothing is cached here; each call asks the provider and the module again.
    return provideCheckTermsAcceptedUseCase(repositoryProvider.get());
  }
}
