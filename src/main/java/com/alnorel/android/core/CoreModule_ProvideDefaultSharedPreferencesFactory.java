/*
 * Adapts CoreModule.INSTANCE.provideSharedPreferences to Dagger's Factory type: get() pulls a
 * Context from the injected provider and hands it to the static provideDefaultSharedPreferences,
 * which callers can also use directly without a factory instance.
 */
package com.alnorel.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the default SharedPreferences built from a Context. Every get() asks CoreModule again.
 */
public final class CoreModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideDefaultSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences(contextProvider.get());
  }

  public static CoreModule_ProvideDefaultSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideDefaultSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideDefaultSharedPreferences(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when CoreModule returns null, so
    // get() never hands out a null SharedPreferences.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSharedPreferences(context));
  }
}
