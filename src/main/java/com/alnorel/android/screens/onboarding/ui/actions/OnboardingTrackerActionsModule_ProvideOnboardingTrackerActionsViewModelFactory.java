package com.alnorel.android.screens.onboarding.ui.actions;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments;

/**
 * Turns the module's provideViewModel into a provider. Its get() resolves all three dependencies
 * and then calls the module.
 */
public final class OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory implements Factory<OnboardingTrackerActionsViewModel> {
  private final ViewModelProviderHolder<OnboardingTrackerInitDataArguments> argumentsProvider;

  private final ViewModelProviderHolder<OnboardingTrackerInteractor> interactorProvider;

  private final ViewModelProviderHolder<MixpanelEventTracker> trackerProvider;

  public OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory(
      ViewModelProviderHolder<OnboardingTrackerInitDataArguments> argumentsProvider,
      ViewModelProviderHolder<OnboardingTrackerInteractor> interactorProvider,
      ViewModelProviderHolder<MixpanelEventTracker> trackerProvider) {
    this.argumentsProvider = argumentsProvider;
    this.interactorProvider = interactorProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call resolves all three providers and calls the module again. Any reuse comes from the
   * wrapper the component puts around this factory.
   */
  @Override
  public OnboardingTrackerActionsViewModel get() {
    return provideViewModel(argumentsProvider.get(), interactorProvider.get(), trackerProvider.get());
  }

  public static OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory create(
      ViewModelProviderHolder<OnboardingTrackerInitDataArguments> argumentsProvider,
      ViewModelProviderHolder<OnboardingTrackerInteractor> interactorProvider,
      ViewModelProviderHolder<MixpanelEventTracker> trackerProvider) {
    return new OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory(argumentsProvider, interactorProvider, trackerProvider);
  }

  /**
   * Lets the module method run on plain values, with no providers involved.
   */
  public static OnboardingTrackerActionsViewModel provideViewModel(
      OnboardingTrackerInitDataArguments arguments, OnboardingTrackerInteractor interactor,
      MixpanelEventTracker tracker) {
    // The module's result is null-checked here, so a null from provideViewModel does not reach the
    // activity.
    return Preconditions.checkNotNullFromProvides(OnboardingTrackerActionsModule.INSTANCE.provideViewModel(arguments, interactor, tracker));
  }
}
