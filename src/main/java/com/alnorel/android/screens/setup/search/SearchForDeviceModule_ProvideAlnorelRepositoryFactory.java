/*
 * Supplies the search screen's repository by forwarding the current Context and Gson to
 * SearchForDeviceModule.createAlnorelRepository. A null result is turned into a
 * NullPointerException by Preconditions.checkNotNull.
 */
package com.alnorel.android.screens.setup.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.repositories.AlnorelRepository;

import javax.inject.Provider;

/**
 * Reads Context and Gson from their providers on each get(). Either being null throws
 * IllegalArgumentException in createAlnorelRepository before checkNotNull runs.
 */
public final class SearchForDeviceModule_ProvideAlnorelRepositoryFactory implements Factory<AlnorelRepository> {
  private final SearchForDeviceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The asserts run only with assertions enabled; otherwise a null provider surfaces at the first
   * get().
   */
  private SearchForDeviceModule_ProvideAlnorelRepositoryFactory(SearchForDeviceModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlnorelRepository get() {
    // Both providers are read before the module checks anything, and Context is checked first, so
    // when both are null the message names Context.
    return Preconditions.checkNotNull(SearchForDeviceModule.createAlnorelRepository(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way to obtain this factory, since the constructor is private.
   */
  public static Factory<AlnorelRepository> create(SearchForDeviceModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new SearchForDeviceModule_ProvideAlnorelRepositoryFactory(module, contextProvider, gsonProvider);
  }
}
