/*
 * Assigns the two injection fields of OnboardingTrackerActionsActivity directly. The component
 * calls both setters during inject, passing a cached view-model provider and a Lazy superapp
 * manager.
 */
package com.alnorel.android.screens.onboarding.ui.actions;

import dagger.Lazy;
import javax.inject.Provider;
import com.alnorel.android.superapp.SuperappManager;

public final class OnboardingTrackerActionsActivity_MembersInjector {
  public static void setViewModelProvider(OnboardingTrackerActionsActivity instance,
      Provider<OnboardingTrackerActionsViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void setSuperappManager(OnboardingTrackerActionsActivity instance,
      Lazy<SuperappManager> superappManager) {
    instance.superappManagerLazy = superappManager;
  }
}
