/*
 * Gives typed access to the views of the reporting_interval_selection layout: the fields of the
 * inactive period and four numbered periods, plus the cancel and save buttons. A binding comes
 * either from inflate, which inflates the layout and then calls bind, or from bind on a view
 * already inflated from that layout. bind looks up all thirteen children by ID in a fixed order
 * and builds the binding only when every one is found; otherwise it throws with the first missing
 * ID. The fields are final, so a binding keeps the views it was built with.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Binds reporting_interval_selection: the step thresholds and reporting intervals of each activity period, with cancel and save buttons.
 */
public final class ReportingIntervalSelectionBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's root view must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInactivePeriodIntervalMinutes;

  @NonNull
  public final EditText etFirstPeriodSteps;

  @NonNull
  public final EditText etFirstPeriodIntervalMinutes;

  /**
   * Typed as TextView, not as EditText like the step fields beside it, so callers reach it only
   * through TextView methods. The same holds for the two third-period step views.
   */
  @NonNull
  public final TextView tvSecondPeriodStartSteps;

  @NonNull
  public final EditText etSecondPeriodEndSteps;

  @NonNull
  public final EditText etSecondPeriodIntervalMinutes;

  @NonNull
  public final TextView tvThirdPeriodStartSteps;

  @NonNull
  public final TextView tvThirdPeriodEndSteps;

  @NonNull
  public final EditText etThirdPeriodIntervalMinutes;

  @NonNull
  public final EditText etFourthPeriodSteps;

  @NonNull
  public final EditText etFourthPeriodIntervalMinutes;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * Private, so only bind creates instances, and it passes views it has already checked are
   * non-null.
   */
  private ReportingIntervalSelectionBinding(@NonNull LinearLayout rootView, @NonNull EditText etInactivePeriodIntervalMinutes, @NonNull EditText etFirstPeriodSteps, @NonNull EditText etFirstPeriodIntervalMinutes, @NonNull TextView tvSecondPeriodStartSteps, @NonNull EditText etSecondPeriodEndSteps, @NonNull EditText etSecondPeriodIntervalMinutes, @NonNull TextView tvThirdPeriodStartSteps, @NonNull TextView tvThirdPeriodEndSteps, @NonNull EditText etThirdPeriodIntervalMinutes, @NonNull EditText etFourthPeriodSteps, @NonNull EditText etFourthPeriodIntervalMinutes, @NonNull Button btnCancel, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.etInactivePeriodIntervalMinutes = etInactivePeriodIntervalMinutes;
    this.etFirstPeriodSteps = etFirstPeriodSteps;
    this.etFirstPeriodIntervalMinutes = etFirstPeriodIntervalMinutes;
    this.tvSecondPeriodStartSteps = tvSecondPeriodStartSteps;
    this.etSecondPeriodEndSteps = etSecondPeriodEndSteps;
    this.etSecondPeriodIntervalMinutes = etSecondPeriodIntervalMinutes;
    this.tvThirdPeriodStartSteps = tvThirdPeriodStartSteps;
    this.tvThirdPeriodEndSteps = tvThirdPeriodEndSteps;
    this.etThirdPeriodIntervalMinutes = etThirdPeriodIntervalMinutes;
    this.etFourthPeriodSteps = etFourthPeriodSteps;
    this.etFourthPeriodIntervalMinutes = etFourthPeriodIntervalMinutes;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root is left detached for the caller to
   * place.
   */
  @NonNull
  public static ReportingIntervalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportingIntervalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. A non-null parent still lets the inflater build layout
    // params for the root, and the inflater then returns the inflated root itself rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.reporting_interval_selection, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a view inflated from reporting_interval_selection. Each child is
   * searched for below it by ID.
   */
  @NonNull
  public static ReportingIntervalSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error names when several views are
      // missing: only the first one found absent is reported.
      id = R.id.et_inactive_period_interval_minutes;
      EditText etInactivePeriodIntervalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etInactivePeriodIntervalMinutes == null) {
        break missingId;
      }

      id = R.id.et_first_period_steps;
      EditText etFirstPeriodSteps = ViewBindings.findChildViewById(rootView, id);
      if (etFirstPeriodSteps == null) {
        break missingId;
      }

      id = R.id.et_first_period_interval_minutes;
      EditText etFirstPeriodIntervalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etFirstPeriodIntervalMinutes == null) {
        break missingId;
      }

      id = R.id.tv_second_period_start_steps;
      TextView tvSecondPeriodStartSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPeriodStartSteps == null) {
        break missingId;
      }

      id = R.id.et_second_period_end_steps;
      EditText etSecondPeriodEndSteps = ViewBindings.findChildViewById(rootView, id);
      if (etSecondPeriodEndSteps == null) {
        break missingId;
      }

      id = R.id.et_second_period_interval_minutes;
      EditText etSecondPeriodIntervalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etSecondPeriodIntervalMinutes == null) {
        break missingId;
      }

      id = R.id.tv_third_period_start_steps;
      TextView tvThirdPeriodStartSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPeriodStartSteps == null) {
        break missingId;
      }

      id = R.id.tv_third_period_end_steps;
      TextView tvThirdPeriodEndSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPeriodEndSteps == null) {
        break missingId;
      }

      id = R.id.et_third_period_interval_minutes;
      EditText etThirdPeriodIntervalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etThirdPeriodIntervalMinutes == null) {
        break missingId;
      }

      id = R.id.et_fourth_period_steps;
      EditText etFourthPeriodSteps = ViewBindings.findChildViewById(rootView, id);
      if (etFourthPeriodSteps == null) {
        break missingId;
      }

      id = R.id.et_fourth_period_interval_minutes;
      EditText etFourthPeriodIntervalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etFourthPeriodIntervalMinutes == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so every constructor argument is non-null. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new ReportingIntervalSelectionBinding((LinearLayout) rootView, etInactivePeriodIntervalMinutes, etFirstPeriodSteps, etFirstPeriodIntervalMinutes, tvSecondPeriodStartSteps, etSecondPeriodEndSteps, etSecondPeriodIntervalMinutes, tvThirdPeriodStartSteps, tvThirdPeriodEndSteps, etThirdPeriodIntervalMinutes, etFourthPeriodSteps, etFourthPeriodIntervalMinutes, btnCancel, btnSave);
    }
    // Turns the numeric ID left in id into its resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
