/*
 * Supplies a Poller through Dagger's Factory interface, creating a new PeriodicPoller on every get
 * call rather than reusing one.
 */
package com.alnorel.android.screens.profile;

import dagger.internal.Factory;
import com.alnorel.android.petc.usecases.PeriodicPoller;

public final class UserCameraModule_ProvidePollerFactory implements Factory<com.alnorel.android.petc.usecases.Poller> {

  @Override
  public final com.alnorel.android.petc.usecases.Poller get() {
    return new PeriodicPoller(20000L);
  }

  /**
   * Holds one shared factory instance, created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final UserCameraModule_ProvidePollerFactory INSTANCE = new UserCameraModule_ProvidePollerFactory();
  }
}
