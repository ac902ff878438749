/*
 * Sets the fragment's presenter field from a provider, which is how the fragment receives its
 * presenter after construction.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedCubeListFragment_MembersInjector implements MembersInjector<SharedCubeListFragment> {
  private final Provider<SharedCubeListPresenter> presenterProvider;

  private SharedCubeListFragment_MembersInjector(Provider<SharedCubeListPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SharedCubeListFragment> create(Provider<SharedCubeListPresenter> presenterProvider) {  
      return new SharedCubeListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SharedCubeListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Calls get on every injection; whether the same presenter comes back each time depends on the
    // provider passed to create.
    instance.presenter = presenterProvider.get();
  }
}
