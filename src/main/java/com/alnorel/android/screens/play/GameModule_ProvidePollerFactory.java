/*
 * Supplies the Poller from GameModule.INSTANCE.providePoller, which takes no inputs, so the
 * factory needs no fields and one shared instance serves every create() call.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.petc.usecases.Poller;

public final class GameModule_ProvidePollerFactory implements Factory<Poller> {
  public static GameModule_ProvidePollerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Poller providePoller() {
    return Preconditions.checkNotNull(GameModule.INSTANCE.providePoller());
  }

  @Override
  public Poller get() {
    return providePoller();
  }

  /**
   * The holder class puts off creating the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final GameModule_ProvidePollerFactory INSTANCE = new GameModule_ProvidePollerFactory();
  }
}
