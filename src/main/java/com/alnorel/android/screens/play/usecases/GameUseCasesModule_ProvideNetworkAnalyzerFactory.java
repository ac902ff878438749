/*
 * Dagger factory that asks the static GameUseCasesModule.provideNetworkAnalyzer method for a value
 * on each get, rejecting a null result with a NullPointerException.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameUseCasesModule_ProvideNetworkAnalyzerFactory implements Factory {
  public GameUseCasesModule_ProvideNetworkAnalyzerFactory() {}

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        GameUseCasesModule.provideNetworkAnalyzer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
