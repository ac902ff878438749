package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.settings.AudioEffectsHelper;

/**
 * get() reads the preferences provider on every call. The helper itself is built by
 * GameModule.instance.
 */
public final class GameModule_ProvideAudioEffectsHelperFactory implements ag3<AudioEffectsHelper> {
  private final d48<SharedPreferences> sharedPreferencesProvider;

  public GameModule_ProvideAudioEffectsHelperFactory(
      d48<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AudioEffectsHelper get() {
    return provideAudioEffectsHelper(sharedPreferencesProvider.get());
  }

  public static GameModule_ProvideAudioEffectsHelperFactory create(
      d48<SharedPreferences> sharedPreferencesProvider) {
    return new GameModule_ProvideAudioEffectsHelperFactory(sharedPreferencesProvider);
  }

  /**
   * This static form skips the provider, so callers holding SharedPreferences can build the helper
   * directly.
   */
  public static AudioEffectsHelper provideAudioEffectsHelper(SharedPreferences sharedPreferences) {
    return gx7.e(GameModule.instance.provideAudioEffectsHelper(sharedPreferences));
  }
}
