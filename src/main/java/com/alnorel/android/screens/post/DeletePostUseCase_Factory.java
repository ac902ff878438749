/*
 * Dagger factory that produces a new DeletePostUseCase on each get. It fetches a repository from
 * its provider, constructs the use case, and then runs the members injector on it. Any reuse is up
 * to the caller; the single-post component wraps this factory in DoubleCheck.
 */
package com.alnorel.android.screens.post;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.DeletePostRepository;

import javax.inject.Provider;

public final class DeletePostUseCase_Factory implements Factory<DeletePostUseCase> {
  private final MembersInjector<DeletePostUseCase> deletePostUseCaseMembersInjector;

  private final Provider<DeletePostRepository> deletePostRepositoryProvider;

  private DeletePostUseCase_Factory(
      MembersInjector<DeletePostUseCase> deletePostUseCaseMembersInjector,
      Provider<DeletePostRepository> deletePostRepositoryProvider) {
    // Checked only when JVM assertions are enabled.
    assert deletePostUseCaseMembersInjector != null;
    this.deletePostUseCaseMembersInjector = deletePostUseCaseMembersInjector;
    assert deletePostRepositoryProvider != null;
    this.deletePostRepositoryProvider = deletePostRepositoryProvider;
  }

  @Override
  public DeletePostUseCase get() {
    // A null repository from the provider makes the constructor throw IllegalArgumentException.
    var instance = new DeletePostUseCase(deletePostRepositoryProvider.get());
    // Members injection has to follow construction; with the no-op injector that the component
    // passes, this step does nothing.
    deletePostUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeletePostUseCase> create(
      MembersInjector<DeletePostUseCase> deletePostUseCaseMembersInjector,
      Provider<DeletePostRepository> deletePostRepositoryProvider) {
    return new DeletePostUseCase_Factory(
        deletePostUseCaseMembersInjector, deletePostRepositoryProvider);
  }
}
