/*
 * Supplies the app's default SharedPreferences. It takes a Context from the given provider and
 * passes it to ApplicationModule.provideDefaultSharedPreferences.
 */
package com.alnorel.android;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideDefaultSharedPreferencesFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched again on every call. A null Context becomes an IllegalArgumentException
   * inside provideDefaultSharedPreferences, and a null result becomes a NullPointerException.
   */
  @Override public final SharedPreferences get() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideDefaultSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }
}
