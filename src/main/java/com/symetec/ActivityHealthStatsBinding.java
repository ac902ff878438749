/*
 * Holds the twenty-four child views of activity_health_stats as fields: a toolbar, tabs, a
 * calendar, seven TextViews tvDay1 to tvDay7, a goal-streak container with two texts, time and
 * distance blocks each with a title, value and RoundedBarChart, the same three for calories inside
 * a container, and a blocking loader. Both inflate overloads end in bind, which checks every id in
 * declaration order and throws a NullPointerException naming the first absent view. The root must
 * be a CoordinatorLayout.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.tracker.health.view.HealthCalendarView;
import com.alnorel.tracker.health.view.RoundedBarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_health_stats. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ActivityHealthStatsBinding implements ViewBinding {
  /**
   * The root is typed CoordinatorLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TabLayout vTabLayout;

  @NonNull
  public final HealthCalendarView vCalendar;

  /**
   * The seven tvDay fields are separate views with separate ids; nothing here groups them, so code
   * touching all seven must name them one by one.
   */
  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final LinearLayout vDailyGoalStreakContainer;

  @NonNull
  public final TextView tvDailyGoalCount;

  @NonNull
  public final TextView tvDailyGoalWording;

  /**
   * The time block has no container field, unlike calories, so its title, value and chart can only
   * be reached one by one.
   */
  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * All three charts share the RoundedBarChart type, so they differ only in the id each was found
   * by.
   */
  @NonNull
  public final RoundedBarChart vTimeChart;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final RoundedBarChart vDistanceChart;

  /**
   * Calories, unlike time and distance, also binds its enclosing LinearLayout, so the whole block
   * can be reached as one view.
   */
  @NonNull
  public final LinearLayout vCaloriesContainer;

  @NonNull
  public final TextView tvCaloriesTitle;

  @NonNull
  public final TextView tvCaloriesValue;

  @NonNull
  public final RoundedBarChart vCaloriesChart;

  @NonNull
  public final FrameLayout vBlockingLoading;

  /**
   * Private, so every instance passes through bind's checks; the parameter order mirrors the field
   * order and the lookup order.
   */
  private ActivityHealthStatsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TabLayout vTabLayout, @NonNull HealthCalendarView vCalendar, @NonNull TextView tvDay1, @NonNull TextView tvDay2, @NonNull TextView tvDay3, @NonNull TextView tvDay4, @NonNull TextView tvDay5, @NonNull TextView tvDay6, @NonNull TextView tvDay7, @NonNull LinearLayout vDailyGoalStreakContainer, @NonNull TextView tvDailyGoalCount, @NonNull TextView tvDailyGoalWording, @NonNull TextView tvTimeTitle, @NonNull TextView tvTimeValue, @NonNull RoundedBarChart vTimeChart, @NonNull TextView tvDistanceTitle, @NonNull TextView tvDistanceValue, @NonNull RoundedBarChart vDistanceChart, @NonNull LinearLayout vCaloriesContainer, @NonNull TextView tvCaloriesTitle, @NonNull TextView tvCaloriesValue, @NonNull RoundedBarChart vCaloriesChart, @NonNull FrameLayout vBlockingLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vTabLayout = vTabLayout;
    this.vCalendar = vCalendar;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.vDailyGoalStreakContainer = vDailyGoalStreakContainer;
    this.tvDailyGoalCount = tvDailyGoalCount;
    this.tvDailyGoalWording = tvDailyGoalWording;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeValue = tvTimeValue;
    this.vTimeChart = vTimeChart;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvDistanceValue = tvDistanceValue;
    this.vDistanceChart = vDistanceChart;
    this.vCaloriesContainer = vCaloriesContainer;
    this.tvCaloriesTitle = tvCaloriesTitle;
    this.tvCaloriesValue = tvCaloriesValue;
    this.vCaloriesChart = vCaloriesChart;
    this.vBlockingLoading = vBlockingLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always gets the layout's own root; an attaching
    // inflate would return the parent instead and break the cast below.
    View root = inflater.inflate(R.layout.activity_health_stats, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthStatsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // Lookups run top to bottom, so with several absent views only the first in this order,
      // starting with toolbar, is reported.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vTabLayout;
      TabLayout vTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTabLayout == null) {
        break missingId;
      }

      id = R.id.vCalendar;
      HealthCalendarView vCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vCalendar == null) {
        break missingId;
      }

      // Each day view has its own lookup; a layout with fewer than seven of them fails at the
      // first absent tvDay id.
      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvDay6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tvDay7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      // The streak container and its two texts are each found from the root; findChildViewById
      // searches the root's descendants, so the texts resolve wherever they sit below it.
      id = R.id.vDailyGoalStreakContainer;
      LinearLayout vDailyGoalStreakContainer = ViewBindings.findChildViewById(rootView, id);
      if (vDailyGoalStreakContainer == null) {
        break missingId;
      }

      // Count and wording are two separate texts; bind fills neither and only confirms that both
      // exist.
      id = R.id.tvDailyGoalCount;
      TextView tvDailyGoalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGoalCount == null) {
        break missingId;
      }

      id = R.id.tvDailyGoalWording;
      TextView tvDailyGoalWording = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGoalWording == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeValue;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      // bind only checks that each chart exists and sets nothing on it.
      id = R.id.vTimeChart;
      RoundedBarChart vTimeChart = ViewBindings.findChildViewById(rootView, id);
      if (vTimeChart == null) {
        break missingId;
      }

      id = R.id.tvDistanceTitle;
      TextView tvDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvDistanceValue;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.vDistanceChart;
      RoundedBarChart vDistanceChart = ViewBindings.findChildViewById(rootView, id);
      if (vDistanceChart == null) {
        break missingId;
      }

      // The calories container is checked before its three children, so an absent container is
      // reported even when the children exist.
      id = R.id.vCaloriesContainer;
      LinearLayout vCaloriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (vCaloriesContainer == null) {
        break missingId;
      }

      id = R.id.tvCaloriesTitle;
      TextView tvCaloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesTitle == null) {
        break missingId;
      }

      id = R.id.tvCaloriesValue;
      TextView tvCaloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesValue == null) {
        break missingId;
      }

      id = R.id.vCaloriesChart;
      RoundedBarChart vCaloriesChart = ViewBindings.findChildViewById(rootView, id);
      if (vCaloriesChart == null) {
        break missingId;
      }

      // Checked last, so a layout lacking only this loader still fails bind after every other
      // lookup passed, and the message names vBlockingLoading.
      id = R.id.vBlockingLoading;
      FrameLayout vBlockingLoading = ViewBindings.findChildViewById(rootView, id);
      if (vBlockingLoading == null) {
        break missingId;
      }

      // The CoordinatorLayout cast must match the layout's top element or a ClassCastException
      // follows; the arguments must follow the constructor's order.
      return new ActivityHealthStatsBinding((CoordinatorLayout) rootView, toolbar, vTabLayout, vCalendar, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7, vDailyGoalStreakContainer, tvDailyGoalCount, tvDailyGoalWording, tvTimeTitle, tvTimeValue, vTimeChart, tvDistanceTitle, tvDistanceValue, vDistanceChart, vCaloriesContainer, tvCaloriesTitle, tvCaloriesValue, vCaloriesChart, vBlockingLoading);
    }
    // getResourceName turns the failing id into text such as package:id/tvDay3 for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
