/*
 * Adapts OnboardingTrackerActionsModule.provideViewModel to Dagger's Provider interface. The
 * component builds it through create with three input providers. Each get() resolves all three at
 * call time and passes them to the static provideViewModel, which delegates to the module
 * singleton and throws NullPointerException if the module returns null. The component wraps this
 * factory in DoubleCheck, so in that setup get() runs once per component.
 */
package com.alnorel.android.screens.onboarding.ui.actions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments;

public final class OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory implements Factory<OnboardingTrackerActionsViewModel> {
  private final Provider<OnboardingTrackerInitDataArguments> argumentsProvider;

  private final Provider<OnboardingTrackerInteractor> interactorProvider;

  private final Provider<MixpanelEventTracker> trackerProvider;

  public OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory(
      Provider<OnboardingTrackerInitDataArguments> argumentsProvider,
      Provider<OnboardingTrackerInteractor> interactorProvider,
      Provider<MixpanelEventTracker> trackerProvider) {
    this.argumentsProvider = argumentsProvider;
    this.interactorProvider = interactorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public OnboardingTrackerActionsViewModel get() {
    // Inputs are resolved in argument order (arguments, interactor, then tracker), so a failing
    // get() stops the ones after it.
    return provideViewModel(argumentsProvider.get(), interactorProvider.get(), trackerProvider.get());
  }

  public static OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory create(
      Provider<OnboardingTrackerInitDataArguments> argumentsProvider,
      Provider<OnboardingTrackerInteractor> interactorProvider,
      Provider<MixpanelEventTracker> trackerProvider) {
    return new OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory(argumentsProvider, interactorProvider, trackerProvider);
  }

  /**
   * Can be called directly with already-resolved values, bypassing the providers; the null check
   * on the module's result still applies.
   */
  public static OnboardingTrackerActionsViewModel provideViewModel(
      OnboardingTrackerInitDataArguments arguments, OnboardingTrackerInteractor interactor,
      MixpanelEventTracker tracker) {
    return Preconditions.checkNotNullFromProvides(OnboardingTrackerActionsModule.INSTANCE.provideViewModel(arguments, interactor, tracker));
  }
}
