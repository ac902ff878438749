package com.alnorel.android.screens.navigation;

import com.hl.symetec.BindingFactory;

/**
 * get() always throws a NullPointerException and never returns a value.
 */
public final class MenuNavigationModule_ProvideChooseNavigationEndpointUseCaseFactory
    implements BindingFactory {

  @Override
  public final Object get() {
    throw null;
  }
}
