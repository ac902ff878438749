/*
 * Stores the given SetupMetricsFactory directly in the fragment's field, overwriting any earlier
 * value without a null check.
 */
package com.alnorel.android.avs.authentication;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class AlexaSignInSplashFragment_MembersInjector {
  public static void injectSetupMetricsFactory(AlexaSignInSplashFragment instance,
      SetupMetricsFactory setupMetricsFactory) {
    instance.setupMetricsFactory = setupMetricsFactory;
  }
}
