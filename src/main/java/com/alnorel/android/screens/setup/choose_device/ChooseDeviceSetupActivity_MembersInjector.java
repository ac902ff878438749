/*
 * Injects the presenter into ChooseDeviceSetupActivity's package-visible field by asking the given
 * provider for an instance at injection time. The provider's scope decides whether every injection
 * gets the same presenter. create() is the only way to build one, since the constructor is
 * private.
 */
package com.alnorel.android.screens.setup.choose_device;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseDeviceSetupActivity_MembersInjector implements MembersInjector<ChooseDeviceSetupActivity> {
  private final Provider<ChooseDeviceSetupContract.Presenter> presenterProvider;
  
  private ChooseDeviceSetupActivity_MembersInjector(
      Provider<ChooseDeviceSetupContract.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseDeviceSetupActivity> create(
      Provider<ChooseDeviceSetupContract.Presenter> presenterProvider) {  
      return new ChooseDeviceSetupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseDeviceSetupActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which is why presenter in the activity is not private.
    instance.presenter = presenterProvider.get();
  }

}
