package com.alnorel.android.screens.preview.filters;

import com.symetec.ViewModelProviderProvider;
import com.symetec.MembersInjector;

public final class SmartFiltersSelectionActivity_MembersInjector implements MembersInjector<SmartFiltersSelectionActivity> {
  /**
   * Writes the provider into the activity's field. The activity must call get() itself to obtain a
   * view model.
   */
  public static void injectViewModelProvider(SmartFiltersSelectionActivity instance,
      ViewModelProviderProvider<SmartFiltersViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
