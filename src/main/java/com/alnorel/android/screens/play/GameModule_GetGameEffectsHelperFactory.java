package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.screens.settings.GameEffectsHelper;

/**
 * get() asks both providers for fresh values on each call. The static method lets a caller pass
 * the values in directly.
 */
public final class GameModule_GetGameEffectsHelperFactory implements ag3<GameEffectsHelper> {
  private final d48<SharedPreferences> sharedPreferencesProvider;

  private final d48<ye4> gsonProvider;

  public GameModule_GetGameEffectsHelperFactory(
      d48<SharedPreferences> sharedPreferencesProvider,
      d48<ye4> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GameEffectsHelper get() {
    return provideGameEffectsHelper(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static GameModule_GetGameEffectsHelperFactory create(
      d48<SharedPreferences> sharedPreferencesProvider,
      d48<ye4> gsonProvider) {
    return new GameModule_GetGameEffectsHelperFactory(sharedPreferencesProvider, gsonProvider);
  }

  public static GameEffectsHelper provideGameEffectsHelper(SharedPreferences sharedPreferences,
      ye4 gson) {
    // Building is delegated to the shared GameModule.instance, and the result goes through gx7.e.
    return gx7.e(GameModule.instance.provideGameEffectsHelper(sharedPreferences, gson));
  }
}
