/*
 * Builds a typed handle on the measurement-unit settings layout, giving direct access to the
 * toolbar, a metric and an imperial option row with their radio buttons, and a loading overlay.
 * Both inflate overloads hand the inflated root to bind, which checks the six required children
 * one by one and throws on the first missing. Holding a binding therefore means all six views were
 * present, and getRoot returns the FrameLayout used for the screen.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.tracker.settings.LayoutLoadingBinding;
import com.google.android.material.appbar.MaterialToolbar;

import com.alnorel.android.R;

/**
 * Binds activity_settings_measurement: the toolbar, the metric and imperial options and the loading overlay.
 */
public final class ActivitySettingsMeasurementBinding implements ViewBinding {

  /**
   * Exposed only through getRoot; comes from casting bind's argument to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Each unit is a LinearLayout row with a separate RadioButton; bind requires both the row and
   * the button for metric and for imperial.
   */
  @NonNull
  public final LinearLayout metricOption;

  @NonNull
  public final RadioButton rbMetric;

  @NonNull
  public final LinearLayout imperialOption;

  @NonNull
  public final RadioButton rbImperial;

  /**
   * Nested binding for the included loading layout, through which its inner views are reached.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private ActivitySettingsMeasurementBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout metricOption, @NonNull RadioButton rbMetric, @NonNull LinearLayout imperialOption, @NonNull RadioButton rbImperial, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.metricOption = metricOption;
    this.rbMetric = rbMetric;
    this.imperialOption = imperialOption;
    this.rbImperial = rbImperial;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unapplied until the view is attached,
    // since the inflater cannot build layout params without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because doing so would return the parent instead of the
    // layout root that bind must receive.
    View root = inflater.inflate(R.layout.activity_settings_measurement, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsMeasurementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // Checked first, so a layout missing both the toolbar and rb_imperial reports only the
      // toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.metric_option;
      LinearLayout metricOption = ViewBindings.findChildViewById(rootView, id);
      if (metricOption == null) {
        break missingId;
      }

      id = R.id.rb_metric;
      RadioButton rbMetric = ViewBindings.findChildViewById(rootView, id);
      if (rbMetric == null) {
        break missingId;
      }

      id = R.id.imperial_option;
      LinearLayout imperialOption = ViewBindings.findChildViewById(rootView, id);
      if (imperialOption == null) {
        break missingId;
      }

      id = R.id.rb_imperial;
      RadioButton rbImperial = ViewBindings.findChildViewById(rootView, id);
      if (rbImperial == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Looked up as a plain View and wrapped next, leaving the included layout's root type to
      // LayoutLoadingBinding.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);

      // Reached only after all six lookups succeed; a root that is not a FrameLayout then fails
      // here with ClassCastException.
      return new ActivitySettingsMeasurementBinding((FrameLayout) rootView, toolbar, metricOption, rbMetric, imperialOption, rbImperial, loadingLayout);
    }
    // Converts the ID into its full resource name, for example package:id/rb_metric, so the
    // exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
