/*
 * Supplies a Poller from CameraSettingsPetcModule.INSTANCE with no inputs, behind a null check
 * that throws NullPointerException.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.petc.usecases.Poller;

public final class CameraSettingsPetcModule_ProvidePollerFactory implements Factory<Poller> {
  @Override
  public Poller get() {
    // Each call asks the module again, so whether callers share one Poller depends on the module
    // method, not on this factory.
    return providePoller();
  }

  public static CameraSettingsPetcModule_ProvidePollerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Poller providePoller() {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.providePoller());
  }

  /**
   * Holds the single factory instance, which the JVM creates thread-safely when the holder is
   * first accessed.
   */
  private static final class InstanceHolder {
    private static final CameraSettingsPetcModule_ProvidePollerFactory INSTANCE = new CameraSettingsPetcModule_ProvidePollerFactory();

    static CameraSettingsPetcModule_ProvidePollerFactory getInstance() {
      return INSTANCE;
    }
  }
}
