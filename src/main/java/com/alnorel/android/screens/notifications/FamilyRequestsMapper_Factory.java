package com.alnorel.android.screens.notifications;

import com.hl.symetec.BindingFactory;

/**
 * Each get() builds a new FamilyRequestsMapper, so no instance is shared between callers.
 */
public final class FamilyRequestsMapper_Factory implements BindingFactory {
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
