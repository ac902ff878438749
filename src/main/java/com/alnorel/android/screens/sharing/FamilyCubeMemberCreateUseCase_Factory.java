/*
 * Creates one FamilyCubeMemberCreateUseCase per get() call. It reads the repository from its
 * provider, constructs the use case with it, and then lets the members injector finish the object.
 * create is the public route to this factory because the constructor is private.
 */
package com.alnorel.android.screens.sharing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.FamilyCubeMemberCreateRepository;

import javax.inject.Provider;

public final class FamilyCubeMemberCreateUseCase_Factory
    implements Factory<FamilyCubeMemberCreateUseCase> {
  private final MembersInjector<FamilyCubeMemberCreateUseCase> membersInjector;

  private final Provider<FamilyCubeMemberCreateRepository> repositoryProvider;

  private FamilyCubeMemberCreateUseCase_Factory(
      MembersInjector<FamilyCubeMemberCreateUseCase> membersInjector,
      Provider<FamilyCubeMemberCreateRepository> repositoryProvider) {
    // Enforced only when assertions are enabled; a null otherwise surfaces on get() as a
    // NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final FamilyCubeMemberCreateUseCase get() {
    var instance = new FamilyCubeMemberCreateUseCase(repositoryProvider.get());
    // Placed after the constructor since member injection writes into an existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FamilyCubeMemberCreateUseCase> create(
      MembersInjector<FamilyCubeMemberCreateUseCase> membersInjector,
      Provider<FamilyCubeMemberCreateRepository> repositoryProvider) {
    return new FamilyCubeMemberCreateUseCase_Factory(membersInjector, repositoryProvider);
  }
}
