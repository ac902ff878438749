/*
 * Supplies AvatarUpdateUseCase objects: create stores a members injector and a Context provider,
 * and get builds a new use case from the provider's Context and then field-injects it.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AvatarUpdateUseCase_Factory implements Factory<AvatarUpdateUseCase> {
  private final MembersInjector<AvatarUpdateUseCase> membersInjector;

  private final Provider<Context> contextProvider;

  private AvatarUpdateUseCase_Factory(
      MembersInjector<AvatarUpdateUseCase> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvatarUpdateUseCase get() {
    // Each call returns a new object, and construction has to come before injectMembers because
    // field injection needs an existing instance.
    var instance = new AvatarUpdateUseCase(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AvatarUpdateUseCase> create(
      MembersInjector<AvatarUpdateUseCase> membersInjector, Provider<Context> contextProvider) {
    return new AvatarUpdateUseCase_Factory(membersInjector, contextProvider);
  }
}
