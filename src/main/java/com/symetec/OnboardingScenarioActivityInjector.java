/*
 * Writes the provider straight into the activity's field, which must therefore be public, as the
 * activity lives in another package.
 */
package com.symetec;

import com.alnorel.tracker.onboarding.OnboardingScenarioActivity;
import javax.inject.Provider;

public final class OnboardingScenarioActivityInjector {
  public static void injectPresenterProvider(OnboardingScenarioActivity instance,
      Provider<OnboardingScenarioViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
