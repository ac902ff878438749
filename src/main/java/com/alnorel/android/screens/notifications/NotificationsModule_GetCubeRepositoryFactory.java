package com.alnorel.android.screens.notifications;

import com.hl.symetec.BindingFactory;

/**
 * get() always throws a NullPointerException and never returns a value.
 */
public final class NotificationsModule_GetCubeRepositoryFactory
    implements BindingFactory {

  @Override
  public final Object get() {
    throw null;
  }
}
