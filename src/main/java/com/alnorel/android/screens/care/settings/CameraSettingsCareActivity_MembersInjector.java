/*
 * Assigns a CameraSettingsCareActivity's presenter field from a provider. injectMembers throws
 * NullPointerException for a null activity and calls the provider's get on every injection, so the
 * provider decides whether the same presenter is handed out again. Instances are made only through
 * create.
 */
package com.alnorel.android.screens.care.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraSettingsCareActivity_MembersInjector implements MembersInjector<CameraSettingsCareActivity> {
  private final Provider<CameraSettingsCareContract.Presenter> presenterProvider;

  private CameraSettingsCareActivity_MembersInjector(Provider<CameraSettingsCareContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CameraSettingsCareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CameraSettingsCareActivity> create(Provider<CameraSettingsCareContract.Presenter> presenterProvider) {
    return new CameraSettingsCareActivity_MembersInjector(presenterProvider);
  }
}
