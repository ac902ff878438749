/*
 * Dagger Factory; get() throws a NullPointerException on each call instead of returning a value.
 */
package com.alnorel.android.screens.navigation;

import dagger.internal.Factory;

public final class MenuNavigationModule_ProvideGetCurrentUserInfoUseCaseFactory
    implements Factory {

  @Override
  public final Object get() {
    throw null;
  }
}
