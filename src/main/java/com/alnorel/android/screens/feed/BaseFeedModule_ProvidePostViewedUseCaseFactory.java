/*
 * Dagger Factory for PostViewedUseCase. Each get() reads a Context and an AnalyticsRepository from
 * their Providers and passes both to the static BaseFeedModule.providePostViewedUseCase, which
 * builds a new use case. The constructor is private, so instances come from create(), which takes
 * the module and both providers in that order.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class BaseFeedModule_ProvidePostViewedUseCaseFactory implements Factory<PostViewedUseCase> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final BaseFeedModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private BaseFeedModule_ProvidePostViewedUseCaseFactory(BaseFeedModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!$assertionsOff && analyticsRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public PostViewedUseCase get() {
    // Both providers are read on every get(). A null from either reaches providePostViewedUseCase,
    // which throws IllegalArgumentException, so the checkNotNull message applies only if that
    // method itself returned null.
    return Preconditions.checkNotNull(
        BaseFeedModule.providePostViewedUseCase(contextProvider.get(), analyticsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostViewedUseCase> create(BaseFeedModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new BaseFeedModule_ProvidePostViewedUseCaseFactory(module, contextProvider, analyticsRepositoryProvider);
  }
}
