/*
 * Dagger factory for FirebaseRemoteConfig that needs no inputs, so one shared factory instance
 * serves every create() call.
 */
package com.alnorel.android.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseRemoteConfig();
  }

  public static CoreModule_ProvideFirebaseRemoteConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig() {
    // A null from CoreModule becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideFirebaseRemoteConfig());
  }

  /**
   * The holder class defers building that shared instance until create() first touches it, per
   * Java class initialization rules.
   */
  private static final class InstanceHolder {
    private static final CoreModule_ProvideFirebaseRemoteConfigFactory INSTANCE = new CoreModule_ProvideFirebaseRemoteConfigFactory();

    static CoreModule_ProvideFirebaseRemoteConfigFactory getInstance() {
      return INSTANCE;
    }
  }
}
