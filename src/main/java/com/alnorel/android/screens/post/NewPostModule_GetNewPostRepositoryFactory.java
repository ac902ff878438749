/*
 * Produces a NewPostRepository by calling NewPostModule.provideRepository with a Context and a
 * PrivateApi, both pulled from their providers on each get(). The result passes through
 * Preconditions.checkNotNull, so a null return fails with the given message.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.NewPostRepository;

import javax.inject.Provider;

public final class NewPostModule_GetNewPostRepositoryFactory implements Factory<NewPostRepository> {
  private final NewPostModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PrivateApi> apiProvider;

  private NewPostModule_GetNewPostRepositoryFactory(
      NewPostModule module, Provider<Context> contextProvider, Provider<PrivateApi> apiProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public NewPostRepository get() {
    // provideRepository already throws IllegalArgumentException on null inputs, so this check only
    // guards its return value.
    return Preconditions.checkNotNull(
        NewPostModule.provideRepository(contextProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewPostRepository> create(
      NewPostModule module, Provider<Context> contextProvider, Provider<PrivateApi> apiProvider) {
    return new NewPostModule_GetNewPostRepositoryFactory(module, contextProvider, apiProvider);
  }
}
