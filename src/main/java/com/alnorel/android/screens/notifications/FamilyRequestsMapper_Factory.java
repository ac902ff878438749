/*
 * Dagger Factory that returns a new FamilyRequestsMapper from every get() call; nothing is cached
 * here.
 */
package com.alnorel.android.screens.notifications;

import dagger.internal.Factory;

public final class FamilyRequestsMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new FamilyRequestsMapper();
  }

  public static final class InstanceHolder {
    static {
      new FamilyRequestsMapper_Factory();
    }
  }
}
