/*
 * Produces an AudioEffectsHelper from a SharedPreferences provider, either through get() or by a
 * direct static call.
 */
package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.settings.AudioEffectsHelper;

/**
 * get() reads the preferences provider on every call. The helper itself is built by
 * GameModule.INSTANCE.
 */
public final class GameModule_ProvideAudioEffectsHelperFactory implements Factory<AudioEffectsHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GameModule_ProvideAudioEffectsHelperFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Stored without being read; the preferences are fetched only when get() runs.
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AudioEffectsHelper get() {
    return provideAudioEffectsHelper(sharedPreferencesProvider.get());
  }

  public static GameModule_ProvideAudioEffectsHelperFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GameModule_ProvideAudioEffectsHelperFactory(sharedPreferencesProvider);
  }

  /**
   * Can be called without a factory instance. It throws the NullPointerException from
   * checkNotNullFromProvides if GameModule returns null.
   */
  public static AudioEffectsHelper provideAudioEffectsHelper(SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(GameModule.INSTANCE.provideAudioEffectsHelper(sharedPreferences));
  }
}
