/*
 * Writes a HistoryFragment's dependencies straight into its fields: the view-model provider and
 * the map renderer, each stored as given.
 */
package com.symetec;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector {
  public static void injectViewModelProvider(HistoryFragment instance,
      Provider<HistoryViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectHistoryRenderer(HistoryFragment instance,
      HistoryMapRenderer historyRenderer) {
    instance.historyRenderer = historyRenderer;
  }
}
