/*
 * Used by the Dagger component to inject the activity: it assigns the package-private
 * metricsFactory field directly, with no null check.
 */
package com.alnorel.android.setup.screens.search;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class LetsTryAnotherSetupActivity_MembersInjector {
  public static void injectMetricsFactory(LetsTryAnotherSetupActivity instance,
      SetupMetricsFactory metricsFactory) {
    instance.metricsFactory = metricsFactory;
  }
}
