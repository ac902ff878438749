/*
 * Holds the views of activity_goal as fields, with the loading overlay kept as its own nested
 * binding. Both inflate overloads end in bind, which checks eleven child ids in declaration order,
 * wraps the overlay in LayoutLoadingBinding and throws a NullPointerException naming the first
 * absent view. The root must be a FrameLayout.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.tracker.settings.LayoutLoadingBinding;
import com.alnorel.tracker.settings.activitygoal.ActivityGoalWheelView;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

import com.alnorel.android.R;

/**
 * Binds activity_goal: the title, the goal wheel and its hour and minute pickers, the texts about the goal, the buttons and the loading overlay.
 */
public final class ActivityGoalBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout groupGoalSetting;

  @NonNull
  public final TextView tvRecommendation;

  /**
   * Typed as ActivityGoalWheelView though named goalRangeView, matching the layout id
   * goal_range_view.
   */
  @NonNull
  public final ActivityGoalWheelView goalRangeView;

  @NonNull
  public final TextView tvCurrentGoal;

  @NonNull
  public final TextView tvGoalAssessment;

  @NonNull
  public final NumberWheelView wheelHours;

  @NonNull
  public final NumberWheelView wheelMinutes;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCancel;

  /**
   * Not a View but a nested binding built from the included overlay's root.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  private ActivityGoalBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout groupGoalSetting, @NonNull TextView tvRecommendation, @NonNull ActivityGoalWheelView goalRangeView, @NonNull TextView tvCurrentGoal, @NonNull TextView tvGoalAssessment, @NonNull NumberWheelView wheelHours, @NonNull NumberWheelView wheelMinutes, @NonNull Button btnConfirm, @NonNull Button btnCancel, @NonNull LayoutLoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.groupGoalSetting = groupGoalSetting;
    this.tvRecommendation = tvRecommendation;
    this.goalRangeView = goalRangeView;
    this.tvCurrentGoal = tvCurrentGoal;
    this.tvGoalAssessment = tvGoalAssessment;
    this.wheelHours = wheelHours;
    this.wheelMinutes = wheelMinutes;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added by hand afterwards, so bind always
    // receives the layout's own root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_goal, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // Each layout id uses snake_case while its field uses camelCase, e.g. tv_title backs
      // tvTitle.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.group_goal_setting;
      LinearLayout groupGoalSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupGoalSetting == null) {
        break missingId;
      }

      id = R.id.tv_recommendation;
      TextView tvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendation == null) {
        break missingId;
      }

      id = R.id.goal_range_view;
      ActivityGoalWheelView goalRangeView = ViewBindings.findChildViewById(rootView, id);
      if (goalRangeView == null) {
        break missingId;
      }

      id = R.id.tv_current_goal;
      TextView tvCurrentGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGoal == null) {
        break missingId;
      }

      id = R.id.tv_goal_assessment;
      TextView tvGoalAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalAssessment == null) {
        break missingId;
      }

      id = R.id.wheel_hours;
      // The hour and minute wheels are separate views, and each needs its own id in the layout.
      NumberWheelView wheelHours = ViewBindings.findChildViewById(rootView, id);
      if (wheelHours == null) {
        break missingId;
      }

      id = R.id.wheel_minutes;
      NumberWheelView wheelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinutes == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // The overlay is looked up as a plain View because the field holds its binding class, not a
      // view type.
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      // Runs only after the overlay was found, so the nested bind never receives null from here.
      LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);

      // The cast requires the layout's root to be a FrameLayout; another type throws
      // ClassCastException.
      return new ActivityGoalBinding((FrameLayout) rootView, tvTitle, groupGoalSetting, tvRecommendation, goalRangeView, tvCurrentGoal, tvGoalAssessment, wheelHours, wheelMinutes, btnConfirm, btnCancel, layoutLoading);
    }
    // The failing id names the absent view, e.g. package:id/btn_cancel, in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
