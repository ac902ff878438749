/*
 * Stores the given provider in the activity's field, so the activity receives a provider, not a
 * built view model.
 */
package com.alnorel.android.screens.preview.filters;

import javax.inject.Provider;

public final class SmartFiltersSelectionActivity_MembersInjector {
  public static void injectViewModelProvider(SmartFiltersSelectionActivity instance,
      Provider<SmartFiltersViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
