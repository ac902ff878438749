/*
 * Dagger factory for GameEffectsHelper: get reads the shared preferences and Gson from their
 * providers and passes both to MenuNavigationModule, which builds the helper.
 */
package com.alnorel.android.screens.navigation;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.alnorel.android.screens.settings.GameEffectsHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the GameEffectsHelper over the preferences and Gson through MenuNavigationModule.
 */
public final class MenuNavigationModule_GetGameEffectsHelperFactory implements Factory<GameEffectsHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public MenuNavigationModule_GetGameEffectsHelperFactory(
    Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Only wraps the two providers; nothing is resolved until get is called.
   */
  public static MenuNavigationModule_GetGameEffectsHelperFactory create(
    Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new MenuNavigationModule_GetGameEffectsHelperFactory(sharedPreferencesProvider, gsonProvider);
  }

  public static GameEffectsHelper provideGameEffectsHelper(SharedPreferences sharedPreferences, Gson gson) {
    // The module's result must not be null; checkNotNull throws a NullPointerException if it is.
    return Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideGameEffectsHelper(sharedPreferences, gson));
  }

  @Override
  public GameEffectsHelper get() {
    // Both providers are asked again on every get, so each call builds through the module anew.
    return provideGameEffectsHelper(sharedPreferencesProvider.get(), gsonProvider.get());
  }
}
