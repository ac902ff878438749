/*
 * Sets a CameraSettingsDeletedCubeFragment's presenter field from a presenter provider, reading
 * the provider again on each injectMembers call.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraSettingsDeletedCubeFragment_MembersInjector
    implements MembersInjector<CameraSettingsDeletedCubeFragment> {
  private final Provider<CameraSettingsDeletedCubeContract.Presenter> presenterProvider;

  private CameraSettingsDeletedCubeFragment_MembersInjector(
      Provider<CameraSettingsDeletedCubeContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CameraSettingsDeletedCubeFragment instance) {
    // A null fragment throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * The constructor is private, so injectors are obtained only here.
   */
  public static MembersInjector<CameraSettingsDeletedCubeFragment> create(
      Provider<CameraSettingsDeletedCubeContract.Presenter> presenterProvider) {
    return new CameraSettingsDeletedCubeFragment_MembersInjector(presenterProvider);
  }
}
