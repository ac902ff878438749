/*
 * Supplies the subscriptions mapper from the module's createMapper, which takes no inputs.
 * create() returns one shared factory, yet each get() still asks the module for a mapper.
 */
package com.alnorel.android.screens.subscriptions.di;

import com.alnorel.android.screens.subscriptions.data.SubscriptionsMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionsModule_ProvideSubscriptionsMapperFactory implements Factory<SubscriptionsMapper> {
  @Override
  public SubscriptionsMapper get() {
    return provideSubscriptionsMapper();
  }

  public static SubscriptionsModule_ProvideSubscriptionsMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionsMapper provideSubscriptionsMapper() {
    return Preconditions.checkNotNullFromProvides(SubscriptionsModule.INSTANCE.createMapper());
  }

  /**
   * The holder class builds the single factory only when create() first touches it, and class
   * loading makes that lazy start thread-safe.
   */
  private static final class InstanceHolder {
    private static final SubscriptionsModule_ProvideSubscriptionsMapperFactory INSTANCE = new SubscriptionsModule_ProvideSubscriptionsMapperFactory();
  }
}
