/*
 * Supplies the Android main thread scheduler, used for delivering results, by calling the static
 * SchedulerModule method on each get; create takes the module, and a null scheduler would throw
 * NullPointerException with the message.
 */
package com.alnorel.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class SchedulerModule_ProvidePostExecutionThreadFactory
    implements Factory<Scheduler> {
  private final SchedulerModule module;

  private SchedulerModule_ProvidePostExecutionThreadFactory(SchedulerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return
        Preconditions.checkNotNull(
            SchedulerModule.postExecutionThread(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(SchedulerModule module) {
    return new SchedulerModule_ProvidePostExecutionThreadFactory(module);
  }
}
