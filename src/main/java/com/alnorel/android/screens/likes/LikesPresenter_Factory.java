/*
 * Builds a new LikesPresenter on every get. The use case and error handler come from their
 * providers through the constructor, which rejects nulls, and the members injector then runs on
 * the finished instance. Keeping one presenter for reuse is left to whatever scoping wraps this
 * factory.
 */
package com.alnorel.android.screens.likes;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class LikesPresenter_Factory implements Factory<LikesPresenter> {
  private final MembersInjector<LikesPresenter> membersInjector;
  private final Provider<LikesUseCase> useCaseProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  private LikesPresenter_Factory(
      MembersInjector<LikesPresenter> membersInjector,
      Provider<LikesUseCase> useCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public final LikesPresenter get() {
    var instance = new LikesPresenter(useCaseProvider.get(), errorHandlerProvider.get());
    // Injection runs after construction, so nothing it sets is visible inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LikesPresenter> create(
      MembersInjector<LikesPresenter> membersInjector,
      Provider<LikesUseCase> useCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new LikesPresenter_Factory(membersInjector, useCaseProvider, errorHandlerProvider);
  }
}
