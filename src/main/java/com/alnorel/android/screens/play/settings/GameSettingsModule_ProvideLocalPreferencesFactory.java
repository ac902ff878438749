package com.alnorel.android.screens.play.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;

/**
 * Supplies the screen's local SharedPreferences from the Context provider.
 */
public final class GameSettingsModule_ProvideLocalPreferencesFactory implements Factory<SharedPreferences> {
  private final ViewModelProviderHolder<Context> contextProvider;

  public GameSettingsModule_ProvideLocalPreferencesFactory(ViewModelProviderHolder<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GameSettingsModule_ProvideLocalPreferencesFactory create(ViewModelProviderHolder<Context> contextProvider) {
    return new GameSettingsModule_ProvideLocalPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideLocalPreferences(Context context) {
    // Delegates to the module method providePreferences, whose name differs from this one.
    return Preconditions.checkNotNullFromProvides(GameSettingsModule.INSTANCE.providePreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideLocalPreferences(contextProvider.get());
  }
}
