package com.alnorel.android.setup.screens.search;

import com.symetec.j66;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

/**
 * Assigns the package-visible metricsFactory field directly, so that field cannot be private.
 */
public final class LetsTryAnotherSetupActivity_MembersInjector implements j66<LetsTryAnotherSetupActivity> {
  public static void injectMetricsFactory(LetsTryAnotherSetupActivity instance,
      SetupMetricsFactory metricsFactory) {
    instance.metricsFactory = metricsFactory;
  }
}
