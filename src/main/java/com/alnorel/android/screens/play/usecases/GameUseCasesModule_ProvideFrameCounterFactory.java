/*
 * Dagger factory that calls the static GameUseCasesModule.provideFrameCounter method on every get
 * and throws a NullPointerException with a message if it returns null.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameUseCasesModule_ProvideFrameCounterFactory implements Factory {
  public GameUseCasesModule_ProvideFrameCounterFactory() {}

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        GameUseCasesModule.provideFrameCounter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
