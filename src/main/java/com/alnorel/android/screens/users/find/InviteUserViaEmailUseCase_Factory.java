/*
 * Builds InviteUserViaEmailUseCase instances: get() asks the provider for a repository, constructs
 * the use case with it, then runs member injection, so the constructor's null check comes first.
 * The constructor is private, so create is the entry point.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.alnorel.android.repositories.InviteUsersRepository;

import javax.inject.Provider;

public final class InviteUserViaEmailUseCase_Factory implements Factory<InviteUserViaEmailUseCase> {
  private final MembersInjector<InviteUserViaEmailUseCase> membersInjector;

  private final Provider<InviteUsersRepository> inviteUsersRepositoryProvider;

  /**
   * The asserts check the injector and provider only when JVM assertions are enabled.
   */
  private InviteUserViaEmailUseCase_Factory(MembersInjector<InviteUserViaEmailUseCase> membersInjector, Provider<InviteUsersRepository> inviteUsersRepositoryProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert inviteUsersRepositoryProvider != null;
    this.inviteUsersRepositoryProvider = inviteUsersRepositoryProvider;
  }

  @Override
  public InviteUserViaEmailUseCase get() {  
    var instance = new InviteUserViaEmailUseCase(inviteUsersRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InviteUserViaEmailUseCase> create(MembersInjector<InviteUserViaEmailUseCase> membersInjector, Provider<InviteUsersRepository> inviteUsersRepositoryProvider) {  
    return new InviteUserViaEmailUseCase_Factory(membersInjector, inviteUsersRepositoryProvider);
  }
}
