/*
 * Wraps the inflated tracker_map_health_view layout: bind looks up fourteen required views under
 * the root in field order and, once all exist, stores them with the root in final fields for the
 * caller to fill and toggle. Among them are two ConstraintLayout Groups named for the no-data and
 * data states, a HealthCalendarView and a TrackerMapHealthProgressView. inflate only builds the
 * tree and delegates to bind, so both paths share the same checks.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.tracker.health.view.HealthCalendarView;
import com.alnorel.tracker.home.map.view.health.TrackerMapHealthProgressView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds tracker_map_health_view. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class TrackerMapHealthViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvActivityPeriodType;

  @NonNull
  public final MaterialButton detailsButton;

  @NonNull
  public final HealthCalendarView calendarView;

  /**
   * A ConstraintLayout Group: the visibility set on it is applied to each view it references,
   * overriding a visibility set on those views one by one.
   */
  @NonNull
  public final Group vNoDataGroup;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final TextView noDataMessage;

  /**
   * Second Group, named for the data state; its referenced views follow its visibility the same
   * way.
   */
  @NonNull
  public final Group vDataGroup;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TrackerMapHealthProgressView vHealthProgress;

  @NonNull
  public final TextView tvAddGoal;

  private TrackerMapHealthViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvActivityPeriodType, @NonNull MaterialButton detailsButton, @NonNull HealthCalendarView calendarView, @NonNull Group vNoDataGroup, @NonNull TextView noDataTitle, @NonNull TextView noDataMessage, @NonNull Group vDataGroup, @NonNull TextView valueText, @NonNull TextView unitText, @NonNull TextView progressText, @NonNull TextView labelText, @NonNull TextView countText, @NonNull TrackerMapHealthProgressView vHealthProgress, @NonNull TextView tvAddGoal) {
    this.rootView = rootView;
    this.tvActivityPeriodType = tvActivityPeriodType;
    this.detailsButton = detailsButton;
    this.calendarView = calendarView;
    this.vNoDataGroup = vNoDataGroup;
    this.noDataTitle = noDataTitle;
    this.noDataMessage = noDataMessage;
    this.vDataGroup = vDataGroup;
    this.valueText = valueText;
    this.unitText = unitText;
    this.progressText = progressText;
    this.labelText = labelText;
    this.countText = countText;
    this.vHealthProgress = vHealthProgress;
    this.tvAddGoal = tvAddGoal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerMapHealthViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes stay without layout params until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackerMapHealthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done below so that
    // root stays the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.tracker_map_health_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackerMapHealthViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // Lookups run in the constructor's argument order, and the first absent view ends them, even
      // when later ones are absent too.
      id = R.id.tvActivityPeriodType;
      TextView tvActivityPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPeriodType == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // findChildViewById returns a generic type, so a view with this ID but of another class
      // fails with ClassCastException at this assignment rather than returning null.
      HealthCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.vNoDataGroup;
      Group vNoDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (vNoDataGroup == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.noDataMessage;
      TextView noDataMessage = ViewBindings.findChildViewById(rootView, id);
      if (noDataMessage == null) {
        break missingId;
      }

      id = R.id.vDataGroup;
      Group vDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (vDataGroup == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.vHealthProgress;
      // Same check for the app's own progress view class; the view must be that class or a
      // subclass of it.
      TrackerMapHealthProgressView vHealthProgress = ViewBindings.findChildViewById(rootView, id);
      if (vHealthProgress == null) {
        break missingId;
      }

      id = R.id.tvAddGoal;
      TextView tvAddGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGoal == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TrackerMapHealthViewBinding((ConstraintLayout) rootView, tvActivityPeriodType, detailsButton, calendarView, vNoDataGroup, noDataTitle, noDataMessage, vDataGroup, valueText, unitText, progressText, labelText, countText, vHealthProgress, tvAddGoal);
    }
    // For example, if calendarView and tvAddGoal are both absent, the lookups stop at
    // calendarView, so only its name, as package:type/entry, reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
