/*
 * Dagger factory for DeclineFamilyRequestUseCase, shaped like the accept factory. get resolves the
 * repository from its provider and passes it to the static provide method, which calls the
 * FamilyInviteActionModule singleton. The factory holds only the provider and keeps no built
 * instance. Single-instance behaviour comes from the DoubleCheck wrapper the component puts around
 * it.
 */
package com.alnorel.android.push.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory implements Factory<DeclineFamilyRequestUseCase> {
  private final Provider<IFamilyInviteRespondRepository> repositoryProvider;

  public FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory(
      Provider<IFamilyInviteRespondRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeclineFamilyRequestUseCase get() {
    // Builds a new use case on every call when used without a caching wrapper.
    return provideDeclineFamilyRequestUseCase(repositoryProvider.get());
  }

  public static FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory create(
      Provider<IFamilyInviteRespondRepository> repositoryProvider) {
    return new FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory(repositoryProvider);
  }

  public static DeclineFamilyRequestUseCase provideDeclineFamilyRequestUseCase(
      IFamilyInviteRespondRepository repository) {
    // A null return from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(FamilyInviteActionModule.INSTANCE.provideDeclineFamilyRequestUseCase(repository));
  }
}
