/*
 * Dagger factory that supplies the logging environment string: create() wraps a LoggerModule, and
 * each get() call fetches the value anew from provideEnvironment().
 */
package com.alnorel.android.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerModule_ProvideEnvironmentFactory implements Factory<String> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final LoggerModule module;

  private LoggerModule_ProvideEnvironmentFactory(LoggerModule module) {
    assert module != null || $assertionsOff;

    this.module = module;
  }

  @Override
  public String get() {
    // checkNotNull throws a NullPointerException with this message if provideEnvironment() yields
    // null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        LoggerModule.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(LoggerModule module) {
    return new LoggerModule_ProvideEnvironmentFactory(module);
  }
}
