/*
 * Dagger factory that builds a CoverUpdateRepository from an API provider and a Context provider.
 * Each get() calls both providers and constructs a new repository.
 */
package com.alnorel.android.repositories;

import android.content.Context;

import dagger.internal.Factory;

import com.alnorel.android.core.network.PrivateApi;

import javax.inject.Provider;

public final class CoverUpdateRepository_Factory implements Factory<CoverUpdateRepository> {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<PrivateApi> apiProvider;
  private final Provider<Context> contextProvider;

  private CoverUpdateRepository_Factory(
      Provider<PrivateApi> apiProvider, Provider<Context> contextProvider) {
    // These checks are skipped while $assertionsDisabled is true, as the static block sets it. A
    // null provider is then stored unchecked and first fails when get() calls it.
    if (!$assertionsDisabled && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
    if (!$assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  @Override
  public CoverUpdateRepository get() {
    return new CoverUpdateRepository(apiProvider.get(), contextProvider.get());
  }

  public static Factory<CoverUpdateRepository> create(
      Provider<PrivateApi> apiProvider, Provider<Context> contextProvider) {
    return new CoverUpdateRepository_Factory(apiProvider, contextProvider);
  }
}
