package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.repositories.FamilyCubeMemberCreateRepository;

/**
 * Builds the use case the presenter runs for FAMILY additions.
 */
public final class AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory implements DependencyFactory<FamilyCubeMemberCreateUseCase> {
  private final ViewModelProviderHolder<FamilyCubeMemberCreateRepository> repositoryProvider;

  public AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory(
      ViewModelProviderHolder<FamilyCubeMemberCreateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FamilyCubeMemberCreateUseCase get() {
    // The repository is resolved from its holder on every call.
    return provideFamilyCubeMemberCreateUseCase(repositoryProvider.get());
  }

  public static AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory create(
      ViewModelProviderHolder<FamilyCubeMemberCreateRepository> repositoryProvider) {
    return new AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory(repositoryProvider);
  }

  /**
   * Static entry point shared with get, so both paths build the use case the same way.
   */
  public static FamilyCubeMemberCreateUseCase provideFamilyCubeMemberCreateUseCase(
      FamilyCubeMemberCreateRepository repository) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideFamilyCubeMemberCreateUseCase(repository));
  }
}
