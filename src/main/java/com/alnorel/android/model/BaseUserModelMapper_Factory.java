/*
 * Dagger factory for BaseUserModelMapper, which has no dependencies. create() returns one shared
 * factory held in a lazily initialized holder class, while each get() builds a new mapper.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;

public final class BaseUserModelMapper_Factory implements Factory<BaseUserModelMapper> {
  @Override
  public BaseUserModelMapper get() {
    return newInstance();
  }

  public static BaseUserModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseUserModelMapper newInstance() {
    return new BaseUserModelMapper();
  }

  private static final class InstanceHolder {
    private static final BaseUserModelMapper_Factory INSTANCE = new BaseUserModelMapper_Factory();
  }
}
