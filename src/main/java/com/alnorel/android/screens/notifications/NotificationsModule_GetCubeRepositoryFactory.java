/*
 * Dagger Factory whose get() throws a NullPointerException instead of returning an object.
 */
package com.alnorel.android.screens.notifications;

import dagger.internal.Factory;

public final class NotificationsModule_GetCubeRepositoryFactory
    implements Factory {

  @Override
  public final Object get() {
    throw null;
  }
}
