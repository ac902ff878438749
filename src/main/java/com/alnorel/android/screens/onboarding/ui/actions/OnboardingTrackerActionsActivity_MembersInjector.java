package com.alnorel.android.screens.onboarding.ui.actions;

import com.symetec.LazyProvider;
import com.symetec.MembersInjector;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Writes straight into the activity's fields, so those fields must stay non-private and in this
 * package.
 */
public final class OnboardingTrackerActionsActivity_MembersInjector implements MembersInjector<OnboardingTrackerActionsActivity> {
  public static void setViewModelProvider(OnboardingTrackerActionsActivity instance,
      ViewModelProviderHolder<OnboardingTrackerActionsViewModel> viewModelProvider) {
    // Stores the holder itself, not a view model; the activity resolves it when it needs one.
    instance.viewModelProvider = viewModelProvider;
  }

  public static void setSuperappManager(OnboardingTrackerActionsActivity instance,
      LazyProvider<SuperappManager> superappManager) {
    instance.superappManager = superappManager;
  }
}
