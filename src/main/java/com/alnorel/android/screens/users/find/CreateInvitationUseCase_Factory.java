/*
 * Supplies CreateInvitationUseCase instances: get() builds a fresh use case from the current
 * context and account manager providers, then runs the members injector on it, so each call yields
 * a new, already injected object.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;

import com.alnorel.android.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateInvitationUseCase_Factory implements Factory<CreateInvitationUseCase> {
  private final MembersInjector<CreateInvitationUseCase> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<AccountManager> accountManagerProvider;

  private CreateInvitationUseCase_Factory(
      MembersInjector<CreateInvitationUseCase> membersInjector,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    // assert runs only when assertions are enabled; otherwise a null argument is stored and fails
    // only when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public final CreateInvitationUseCase get() {
    // The constructor's own null checks throw IllegalArgumentException if either provider returns
    // null, before member injection runs.
    var instance = new CreateInvitationUseCase(contextProvider.get(), accountManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CreateInvitationUseCase> create(
      MembersInjector<CreateInvitationUseCase> membersInjector,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CreateInvitationUseCase_Factory(membersInjector, contextProvider, accountManagerProvider);
  }
}
