/*
 * Stores a view model provider on the activity's field; the activity receives the provider itself,
 * not a built view model.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui;

import javax.inject.Provider;

public final class DailyDiaryHighlightsActivity_MembersInjector {
  public static void injectViewModel(DailyDiaryHighlightsActivity instance,
      Provider<DailyDiaryHighlightsViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
