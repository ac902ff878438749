/*
 * Supplies a Poller from SetupFinishedModule.INSTANCE.providePoller, which takes no inputs, so one
 * stateless factory instance serves every caller.
 */
package com.alnorel.android.setup.screens.finish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.petc.usecases.Poller;

public final class SetupFinishedModule_ProvidePollerFactory implements Factory<Poller> {
  @Override
  public Poller get() {
    return providePoller();
  }

  public static SetupFinishedModule_ProvidePollerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Poller providePoller() {
    return Preconditions.checkNotNullFromProvides(SetupFinishedModule.INSTANCE.providePoller());
  }

  /**
   * The holder class delays building INSTANCE until create() first touches it, and class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final SetupFinishedModule_ProvidePollerFactory INSTANCE = new SetupFinishedModule_ProvidePollerFactory();
  }
}
