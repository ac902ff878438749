package com.alnorel.android.push.action;

import com.symetec.NullChecks;
import com.symetec.ProvisionFactory;
import com.symetec.ValueProvider;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

/**
 * Supplies DeclineFamilyRequestUseCase from FamilyInviteActionModule, with the repository as its
 * input.
 */
public final class FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory implements ProvisionFactory<DeclineFamilyRequestUseCase> {
  private final ValueProvider<IFamilyInviteRespondRepository> repositoryProvider;

  public FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory(
      ValueProvider<IFamilyInviteRespondRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeclineFamilyRequestUseCase get() {
    // The repository is fetched from its provider on every call.
    return provideDeclineFamilyRequestUseCase(repositoryProvider.get());
  }

  public static FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory create(
      ValueProvider<IFamilyInviteRespondRepository> repositoryProvider) {
    return new FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory(repositoryProvider);
  }

  /**
   * Static entry, callable without a factory instance. The module result goes through
   * checkFromProvides.
   */
  public static DeclineFamilyRequestUseCase provideDeclineFamilyRequestUseCase(
      IFamilyInviteRespondRepository repository) {
    return NullChecks.checkFromProvides(FamilyInviteActionModule.INSTANCE.provideDeclineFamilyRequestUseCase(repository));
  }
}
