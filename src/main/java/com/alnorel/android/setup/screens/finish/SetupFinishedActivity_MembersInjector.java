/*
 * Writes the presenter and metrics factory straight into SetupFinishedActivity's fields, so those
 * fields must stay visible within this package.
 */
package com.alnorel.android.setup.screens.finish;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class SetupFinishedActivity_MembersInjector {
  public static void injectPresenter(SetupFinishedActivity instance,
      SetupFinishedContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSetupMetricsFactory(SetupFinishedActivity instance,
      SetupMetricsFactory setupMetricsFactory) {
    instance.setupMetricsFactory = setupMetricsFactory;
  }
}
