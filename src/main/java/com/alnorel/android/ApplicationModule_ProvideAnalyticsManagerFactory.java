/*
 * Supplies the AnalyticsManager by returning whatever AnalyticsManager.getInstance gives. It needs
 * no other dependency.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsManager;

public final class ApplicationModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideAnalyticsManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No provider is consulted here, so each call simply repeats the getInstance lookup.
   */
  @Override public final AnalyticsManager get() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideAnalyticsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsManagerFactory(module);
  }
}
