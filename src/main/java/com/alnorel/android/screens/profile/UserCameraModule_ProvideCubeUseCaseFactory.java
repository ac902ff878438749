/*
 * Implements Dagger's raw Factory interface; its get throws instead of returning an object.
 */
package com.alnorel.android.screens.profile;

import dagger.internal.Factory;

public final class UserCameraModule_ProvideCubeUseCaseFactory implements Factory {

  @Override
  public final Object get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
