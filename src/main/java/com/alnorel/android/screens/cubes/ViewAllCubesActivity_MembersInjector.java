/*
 * Puts a presenter from its provider into the activity's presenter field; onCreate needs that
 * field set before it calls setView.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewAllCubesActivity_MembersInjector implements MembersInjector<ViewAllCubesActivity> {
  private final Provider<ViewAllCubesPresenter> presenterProvider;

  private ViewAllCubesActivity_MembersInjector(Provider<ViewAllCubesPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewAllCubesActivity> create(Provider<ViewAllCubesPresenter> presenterProvider) {  
      return new ViewAllCubesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewAllCubesActivity instance) {  
    // A null target is refused with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Calls get on every injection; reuse of the same presenter depends on the provider given to
    // create.
    instance.presenter = presenterProvider.get();
  }
}
