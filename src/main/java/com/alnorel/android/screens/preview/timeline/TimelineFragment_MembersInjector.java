/*
 * Assigns the fragment's event tracker and view model provider fields directly.
 * DaggerTimelineComponent calls both setters during inject(), tracker first.
 */
package com.alnorel.android.screens.preview.timeline;

import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;

public final class TimelineFragment_MembersInjector {
  public static void injectEventTracker(TimelineFragment instance,
      MixpanelEventTracker mixpanelEventTracker) {
    instance.mixpanelEventTracker = mixpanelEventTracker;
  }

  public static void injectViewModelProvider(TimelineFragment instance,
      Provider<TimelineViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
