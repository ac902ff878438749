/*
 * Creates one DeleteCubeFamilyMemberUseCase per get() call. The repository provider is queried,
 * its value goes to the use case constructor, and the members injector then completes injection on
 * the new object. create is the only way to obtain the factory, since the constructor is private.
 */
package com.alnorel.android.screens.sharing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepository;

import javax.inject.Provider;

public final class DeleteCubeFamilyMemberUseCase_Factory
    implements Factory<DeleteCubeFamilyMemberUseCase> {
  private final MembersInjector<DeleteCubeFamilyMemberUseCase> membersInjector;

  private final Provider<DeleteCubeFamilyMemberRepository> repositoryProvider;

  private DeleteCubeFamilyMemberUseCase_Factory(
      MembersInjector<DeleteCubeFamilyMemberUseCase> membersInjector,
      Provider<DeleteCubeFamilyMemberRepository> repositoryProvider) {
    // Checked only with assertions enabled; without them a null is kept and fails on the first
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final DeleteCubeFamilyMemberUseCase get() {
    var instance = new DeleteCubeFamilyMemberUseCase(repositoryProvider.get());
    // Member injection operates on the created instance, so it has to follow the constructor call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeleteCubeFamilyMemberUseCase> create(
      MembersInjector<DeleteCubeFamilyMemberUseCase> membersInjector,
      Provider<DeleteCubeFamilyMemberRepository> repositoryProvider) {
    return new DeleteCubeFamilyMemberUseCase_Factory(membersInjector, repositoryProvider);
  }
}
