/*
 * Dagger factory: holds a Context provider and, when asked, passes the Context to a static
 * provider method that calls CoreModule.
 */
package com.alnorel.android.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;

/**
 * Builds the smart filters repository from a Context. Every get() goes back to
 * CoreModule.INSTANCE.
 */
public final class CoreModule_ProvideSmartFiltersRepositoryFactory implements Factory<SmartFiltersRepository> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideSmartFiltersRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartFiltersRepository get() {
    // The Context is resolved here, at call time, not when the factory is constructed.
    return provideSmartFiltersRepository(contextProvider.get());
  }

  public static CoreModule_ProvideSmartFiltersRepositoryFactory create(
      Provider<Context> contextProvider) {
    // create only stores the provider.
    return new CoreModule_ProvideSmartFiltersRepositoryFactory(contextProvider);
  }

  public static SmartFiltersRepository provideSmartFiltersRepository(Context context) {
    // A null repository from CoreModule makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSmartFiltersRepository(context));
  }
}
