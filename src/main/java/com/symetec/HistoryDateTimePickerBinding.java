/*
 * Gives typed access to the history_date_time_picker layout: a tab layout, a calendar view, a time
 * wheel, two ConstraintLayout groups and a confirm button. inflate builds the layout and passes
 * its root to bind. bind finds the six views by id in order and throws a NullPointerException
 * naming the first absent one. The binding only holds the views; showing or hiding the groups,
 * setting up the pickers and handling the button are left to its users.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendar.view.CalendarView;

/**
 * Binds history_date_time_picker. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class HistoryDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CalendarView calendar;

  /**
   * A Group is a ConstraintLayout helper: setting its visibility applies to the views it
   * references in the layout, so showing or hiding this field toggles those views together.
   */
  @NonNull
  public final Group groupDatePicker;

  @NonNull
  public final TimeWheelLayout timeWheel;

  /**
   * Bound the same way as groupDatePicker; which views each group covers is set in the layout, not
   * here.
   */
  @NonNull
  public final Group groupTimePicker;

  @NonNull
  public final MaterialButton confirmButton;

  private HistoryDateTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull CalendarView calendar, @NonNull Group groupDatePicker, @NonNull TimeWheelLayout timeWheel, @NonNull Group groupTimePicker, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.calendar = calendar;
    this.groupDatePicker = groupDatePicker;
    this.timeWheel = timeWheel;
    this.groupTimePicker = groupTimePicker;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, and without a parent the root's own layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the picker's root and not the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.history_date_time_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.groupDatePicker;
      Group groupDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (groupDatePicker == null) {
        break missingId;
      }

      id = R.id.timeWheel;
      TimeWheelLayout timeWheel = ViewBindings.findChildViewById(rootView, id);
      if (timeWheel == null) {
        break missingId;
      }

      id = R.id.groupTimePicker;
      Group groupTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (groupTimePicker == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached after all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new HistoryDateTimePickerBinding((ConstraintLayout) rootView, tabLayout, calendar, groupDatePicker, timeWheel, groupTimePicker, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
