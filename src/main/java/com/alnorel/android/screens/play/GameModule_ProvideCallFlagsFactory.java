package com.alnorel.android.screens.play;

import com.google.firebase.remoteconfig.a;
import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Builds CallFlags from whatever remoteConfigProvider yields at the moment get() runs.
 */
public final class GameModule_ProvideCallFlagsFactory implements ag3<CallFlags> {
  private final d48<a> remoteConfigProvider;

  public GameModule_ProvideCallFlagsFactory(d48<a> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public CallFlags get() {
    return provideCallFlags(remoteConfigProvider.get());
  }

  public static GameModule_ProvideCallFlagsFactory create(
      d48<a> remoteConfigProvider) {
    return new GameModule_ProvideCallFlagsFactory(remoteConfigProvider);
  }

  public static CallFlags provideCallFlags(a remoteConfig) {
    // Delegates to GameModule.instance and passes the result through gx7.e.
    return gx7.e(GameModule.instance.provideCallFlags(remoteConfig));
  }
}
