/*
 * Supplies the String used as the PETC settings scope name, taken from the module's
 * provideGlobalScopeName and checked for null. It needs no inputs, so one shared factory object
 * serves every caller.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory implements Factory<String> {
  @Override
  public String get() {
    return providePetcSettingsScope();
  }

  public static CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String providePetcSettingsScope() {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.provideGlobalScopeName());
  }

  /**
   * The JVM initializes this holder class on the first getInstance call, which creates the single
   * factory lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory INSTANCE = new CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory();

    static CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory getInstance() {
      return INSTANCE;
    }
  }
}
