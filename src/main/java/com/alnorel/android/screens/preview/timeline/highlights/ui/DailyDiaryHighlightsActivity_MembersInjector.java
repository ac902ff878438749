package com.alnorel.android.screens.preview.timeline.highlights.ui;

import com.symetec.MembersInjector;
import com.symetec.ViewModelProviderHolder;

public final class DailyDiaryHighlightsActivity_MembersInjector implements MembersInjector<DailyDiaryHighlightsActivity> {
  /**
   * Stores the provider rather than a view model, so the activity decides when to call get. The
   * field is written directly, so it must stay visible within this package.
   */
  public static void injectViewModel(DailyDiaryHighlightsActivity instance,
      ViewModelProviderHolder<DailyDiaryHighlightsViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
