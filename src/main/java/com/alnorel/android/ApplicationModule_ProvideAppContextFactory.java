/*
 * Supplies the Context as the Application held by the module, giving other factories a Context
 * source.
 */
package com.alnorel.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideAppContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Reads the module's application field directly. The module constructor has already rejected
   * null, so the check here should not trip.
   */
  @Override public final Context get() {
    return Preconditions.checkNotNull(
        module.application,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppContextFactory(module);
  }
}
