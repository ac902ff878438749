/*
 * Supplies SendStatisticUseCase for dependency injection. get takes a UtilityRepository and a
 * Context from their providers, builds a new instance and runs the members injector on it before
 * returning it. create only stores the three collaborators and resolves nothing.
 */
package com.alnorel.android.screens.splash.usecase;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.UtilityRepository;

import javax.inject.Provider;

public final class SendStatisticUseCase_Factory implements Factory<SendStatisticUseCase> {
  private final MembersInjector<SendStatisticUseCase> membersInjector;

  private final Provider<UtilityRepository> utilityRepositoryProvider;

  private final Provider<Context> contextProvider;

  private SendStatisticUseCase_Factory(
      MembersInjector<SendStatisticUseCase> membersInjector,
      Provider<UtilityRepository> utilityRepositoryProvider,
      Provider<Context> contextProvider) {
    // These null checks are asserts, active only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert utilityRepositoryProvider != null;
    this.utilityRepositoryProvider = utilityRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final SendStatisticUseCase get() {
    // Arguments follow the constructor order, repository first and context second. A null from
    // either provider makes the constructor throw IllegalArgumentException.
    var instance = new SendStatisticUseCase(utilityRepositoryProvider.get(), contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SendStatisticUseCase> create(
      MembersInjector<SendStatisticUseCase> membersInjector,
      Provider<UtilityRepository> utilityRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SendStatisticUseCase_Factory(
        membersInjector, utilityRepositoryProvider, contextProvider);
  }
}
