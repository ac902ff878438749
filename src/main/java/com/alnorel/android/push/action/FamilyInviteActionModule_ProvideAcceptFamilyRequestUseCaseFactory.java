/*
 * Dagger factory for AcceptFamilyRequestUseCase. get pulls a repository from its provider and
 * passes it to the static provide method, which delegates to the FamilyInviteActionModule
 * singleton. create is the static entry point the component uses. The factory keeps no instance,
 * so caching depends on the DoubleCheck wrapper applied by the component.
 */
package com.alnorel.android.push.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory implements Factory<AcceptFamilyRequestUseCase> {
  private final Provider<IFamilyInviteRespondRepository> repositoryProvider;

  public FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory(
      Provider<IFamilyInviteRespondRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AcceptFamilyRequestUseCase get() {
    // Each call resolves the repository and builds a new use case, unless the caller memoizes the
    // factory.
    return provideAcceptFamilyRequestUseCase(repositoryProvider.get());
  }

  public static FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory create(
      Provider<IFamilyInviteRespondRepository> repositoryProvider) {
    return new FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory(repositoryProvider);
  }

  public static AcceptFamilyRequestUseCase provideAcceptFamilyRequestUseCase(
      IFamilyInviteRespondRepository repository) {
    // checkNotNullFromProvides turns a null result from the module method into an exception.
    return Preconditions.checkNotNullFromProvides(FamilyInviteActionModule.INSTANCE.provideAcceptFamilyRequestUseCase(repository));
  }
}
