/*
 * Supplies the screen's SharedPreferences by passing a Context to the module's providePreferences
 * method, whose name differs from this static method's name. Each get() reads the Context anew and
 * calls the module again.
 */
package com.alnorel.android.screens.play.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameSettingsModule_ProvideLocalPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public GameSettingsModule_ProvideLocalPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GameSettingsModule_ProvideLocalPreferencesFactory create(Provider<Context> contextProvider) {
    return new GameSettingsModule_ProvideLocalPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideLocalPreferences(Context context) {
    // Null preferences from the module throw a NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.providePreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideLocalPreferences(contextProvider.get());
  }
}
