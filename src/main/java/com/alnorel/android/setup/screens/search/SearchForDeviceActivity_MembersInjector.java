/*
 * Assigns the activity's two injected fields; the presenter arrives as Object and is cast to the
 * contract's Presenter type.
 */
package com.alnorel.android.setup.screens.search;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class SearchForDeviceActivity_MembersInjector {
  public static void injectPresenter(SearchForDeviceActivity instance,
      Object presenter) {
    instance.presenter = (SearchForDeviceContract.Presenter) presenter;
  }

  public static void injectMetricsFactory(SearchForDeviceActivity instance,
      SetupMetricsFactory metricsFactory) {
    instance.metricsFactory = metricsFactory;
  }
}
