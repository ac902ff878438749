/*
 * Factory that produces a FamilyCubeMemberCreateUseCase from a FamilyCubeMemberCreateRepository
 * via AddSharingMembersModule.INSTANCE. get takes the repository from its provider on each call
 * and hands it to the static provide method, which rejects a null result.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.FamilyCubeMemberCreateRepository;

public final class AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory implements Factory<FamilyCubeMemberCreateUseCase> {
  private final Provider<FamilyCubeMemberCreateRepository> repositoryProvider;

  public AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory(
      Provider<FamilyCubeMemberCreateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call makes a new use case. The repository instance depends on how its provider is scoped.
   */
  @Override
  public FamilyCubeMemberCreateUseCase get() {
    return provideFamilyCubeMemberCreateUseCase(repositoryProvider.get());
  }

  public static AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory create(
      Provider<FamilyCubeMemberCreateRepository> repositoryProvider) {
    return new AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory(repositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static FamilyCubeMemberCreateUseCase provideFamilyCubeMemberCreateUseCase(
      FamilyCubeMemberCreateRepository repository) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideFamilyCubeMemberCreateUseCase(repository));
  }
}
