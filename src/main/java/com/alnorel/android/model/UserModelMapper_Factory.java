/*
 * Dagger factory that builds UserModelMapper instances; the mapper needs no dependencies.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;

public final class UserModelMapper_Factory implements Factory<UserModelMapper> {
  private static final class InstanceHolder {
    private static final UserModelMapper_Factory INSTANCE = new UserModelMapper_Factory();
  }

  @Override
  public UserModelMapper get() {
    return newInstance();
  }

  public static UserModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserModelMapper newInstance() {
    // Each call constructs a new mapper, while create() reuses one shared factory.
    return new UserModelMapper();
  }
}
