package com.alnorel.android.push.action;

import com.symetec.NullChecks;
import com.symetec.ProvisionFactory;
import com.symetec.ValueProvider;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

/**
 * Supplies AcceptFamilyRequestUseCase from FamilyInviteActionModule, with the repository as its
 * input.
 */
public final class FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory implements ProvisionFactory<AcceptFamilyRequestUseCase> {
  private final ValueProvider<IFamilyInviteRespondRepository> repositoryProvider;

  public FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory(
      ValueProvider<IFamilyInviteRespondRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AcceptFamilyRequestUseCase get() {
    // The repository is fetched from its provider on every call.
    return provideAcceptFamilyRequestUseCase(repositoryProvider.get());
  }

  public static FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory create(
      ValueProvider<IFamilyInviteRespondRepository> repositoryProvider) {
    return new FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory(repositoryProvider);
  }

  /**
   * Static entry, callable without a factory instance. The module result goes through
   * checkFromProvides.
   */
  public static AcceptFamilyRequestUseCase provideAcceptFamilyRequestUseCase(
      IFamilyInviteRespondRepository repository) {
    return NullChecks.checkFromProvides(FamilyInviteActionModule.INSTANCE.provideAcceptFamilyRequestUseCase(repository));
  }
}
