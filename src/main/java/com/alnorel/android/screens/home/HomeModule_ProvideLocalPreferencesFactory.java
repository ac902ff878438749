/*
 * Supplies the SharedPreferences that HomeModule.getHomeLocalPrivatePreferences derives from a
 * Context. get() fetches the Context from its provider on every call and passes it to the static
 * method, which throws NullPointerException if the module returns null.
 */
package com.alnorel.android.screens.home;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModule_ProvideLocalPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public HomeModule_ProvideLocalPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HomeModule_ProvideLocalPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new HomeModule_ProvideLocalPreferencesFactory(contextProvider);
  }

  /**
   * Direct path for callers already holding a Context; no provider is involved.
   */
  public static SharedPreferences provideLocalPreferences(Context context) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.getHomeLocalPrivatePreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideLocalPreferences(contextProvider.get());
  }
}
