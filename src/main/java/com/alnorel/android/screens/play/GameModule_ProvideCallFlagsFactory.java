/*
 * Produces CallFlags from a FirebaseRemoteConfig provider, through get() or through the static
 * method.
 */
package com.alnorel.android.screens.play;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameModule_ProvideCallFlagsFactory implements Factory<CallFlags> {
  /**
   * Held without being read until get(); the factory keeps no other state.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public GameModule_ProvideCallFlagsFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public CallFlags get() {
    // Reads the remote config on each call and caches nothing, so every get() asks GameModule for
    // flags again.
    return provideCallFlags(remoteConfigProvider.get());
  }

  public static GameModule_ProvideCallFlagsFactory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new GameModule_ProvideCallFlagsFactory(remoteConfigProvider);
  }

  public static CallFlags provideCallFlags(FirebaseRemoteConfig remoteConfig) {
    // Delegates to GameModule.INSTANCE and passes the result through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(GameModule.INSTANCE.provideCallFlags(remoteConfig));
  }
}
