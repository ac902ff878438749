/*
 * Assembles MarkAsSeenUseCase objects. get takes a MarkAsSeenRepository from its provider, passes
 * it to the constructor, then runs the members injector on the result before returning it.
 */
package com.alnorel.android.screens.notifications;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MarkAsSeenUseCase_Factory implements Factory<MarkAsSeenUseCase> {
  private final MembersInjector<MarkAsSeenUseCase> membersInjector;

  private final Provider<MarkAsSeenRepository> markAsSeenRepositoryProvider;

  private MarkAsSeenUseCase_Factory(
      MembersInjector<MarkAsSeenUseCase> membersInjector,
      Provider<MarkAsSeenRepository> markAsSeenRepositoryProvider) {
    // These asserts check only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert markAsSeenRepositoryProvider != null;
    this.markAsSeenRepositoryProvider = markAsSeenRepositoryProvider;
  }

  @Override
  public MarkAsSeenUseCase get() {
    var instance = new MarkAsSeenUseCase(markAsSeenRepositoryProvider.get());
    // This must follow construction: the injector fills fields or methods on an existing object,
    // so the constructor cannot rely on them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MarkAsSeenUseCase> create(
      MembersInjector<MarkAsSeenUseCase> membersInjector,
      Provider<MarkAsSeenRepository> markAsSeenRepositoryProvider) {
    return new MarkAsSeenUseCase_Factory(membersInjector, markAsSeenRepositoryProvider);
  }
}
