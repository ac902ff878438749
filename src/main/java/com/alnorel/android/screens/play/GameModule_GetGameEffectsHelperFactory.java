/*
 * Produces a GameEffectsHelper from preferences and a Gson instance that come from injected
 * providers. The class can be used as a provider through get(), or called directly through the
 * static method when the caller already has both values.
 */
package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.screens.settings.GameEffectsHelper;

public final class GameModule_GetGameEffectsHelperFactory implements Factory<GameEffectsHelper> {
  /**
   * The two providers are stored as given and are read only when get() runs, not at construction.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public GameModule_GetGameEffectsHelperFactory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GameEffectsHelper get() {
    // Reads both providers on every call and caches nothing here, so any reuse has to come from a
    // DoubleCheck wrapper around this factory or from GameModule itself.
    return provideGameEffectsHelper(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  /**
   * A static shortcut to the constructor that does no extra checks; a null provider only fails
   * later, when get() is called.
   */
  public static GameModule_GetGameEffectsHelperFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new GameModule_GetGameEffectsHelperFactory(sharedPreferencesProvider, gsonProvider);
  }

  public static GameEffectsHelper provideGameEffectsHelper(SharedPreferences sharedPreferences,
      Gson gson) {
    // Building is delegated to the shared GameModule.INSTANCE, and the result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(GameModule.INSTANCE.provideGameEffectsHelper(sharedPreferences, gson));
  }
}
