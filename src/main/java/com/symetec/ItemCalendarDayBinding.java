/*
 * Gives typed access to the item_calendar_day layout: seven slots numbered 0 to 6 inside one
 * LinearLayout root. Each slot is made of an ActivityCalendarDayProgressView, a day-number text
 * view and a weekday-label text view. inflate builds the layout and passes its root to bind, which
 * finds all twenty-one views by id, slot by slot, and throws a NullPointerException naming the
 * first absent one. The slots are separate fields rather than an array, so code filling the seven
 * slots has to name each field, such as dayNumber3, on its own.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.tracker.home.map.view.health.ActivityCalendarDayProgressView;

/**
 * Binds item_calendar_day. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ItemCalendarDayBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in groups of three per slot: progress, then day number, then weekday label. The
   * trailing digit is the slot index, 0 for the first slot and 6 for the last.
   */
  @NonNull
  public final ActivityCalendarDayProgressView progress0;

  @NonNull
  public final TextView dayNumber0;

  @NonNull
  public final TextView weekdayLabel0;

  @NonNull
  public final ActivityCalendarDayProgressView progress1;

  @NonNull
  public final TextView dayNumber1;

  @NonNull
  public final TextView weekdayLabel1;

  @NonNull
  public final ActivityCalendarDayProgressView progress2;

  @NonNull
  public final TextView dayNumber2;

  @NonNull
  public final TextView weekdayLabel2;

  @NonNull
  public final ActivityCalendarDayProgressView progress3;

  @NonNull
  public final TextView dayNumber3;

  @NonNull
  public final TextView weekdayLabel3;

  @NonNull
  public final ActivityCalendarDayProgressView progress4;

  @NonNull
  public final TextView dayNumber4;

  @NonNull
  public final TextView weekdayLabel4;

  @NonNull
  public final ActivityCalendarDayProgressView progress5;

  @NonNull
  public final TextView dayNumber5;

  @NonNull
  public final TextView weekdayLabel5;

  @NonNull
  public final ActivityCalendarDayProgressView progress6;

  @NonNull
  public final TextView dayNumber6;

  @NonNull
  public final TextView weekdayLabel6;

  /**
   * Arguments follow the same slot order. Fourteen of them are TextViews, so swapping two of those
   * still compiles and would bind a label to the wrong field; bind's call must keep this order.
   */
  private ItemCalendarDayBinding(@NonNull LinearLayout rootView, @NonNull ActivityCalendarDayProgressView progress0, @NonNull TextView dayNumber0, @NonNull TextView weekdayLabel0, @NonNull ActivityCalendarDayProgressView progress1, @NonNull TextView dayNumber1, @NonNull TextView weekdayLabel1, @NonNull ActivityCalendarDayProgressView progress2, @NonNull TextView dayNumber2, @NonNull TextView weekdayLabel2, @NonNull ActivityCalendarDayProgressView progress3, @NonNull TextView dayNumber3, @NonNull TextView weekdayLabel3, @NonNull ActivityCalendarDayProgressView progress4, @NonNull TextView dayNumber4, @NonNull TextView weekdayLabel4, @NonNull ActivityCalendarDayProgressView progress5, @NonNull TextView dayNumber5, @NonNull TextView weekdayLabel5, @NonNull ActivityCalendarDayProgressView progress6, @NonNull TextView dayNumber6, @NonNull TextView weekdayLabel6) {
    this.rootView = rootView;
    this.progress0 = progress0;
    this.dayNumber0 = dayNumber0;
    this.weekdayLabel0 = weekdayLabel0;
    this.progress1 = progress1;
    this.dayNumber1 = dayNumber1;
    this.weekdayLabel1 = weekdayLabel1;
    this.progress2 = progress2;
    this.dayNumber2 = dayNumber2;
    this.weekdayLabel2 = weekdayLabel2;
    this.progress3 = progress3;
    this.dayNumber3 = dayNumber3;
    this.weekdayLabel3 = weekdayLabel3;
    this.progress4 = progress4;
    this.dayNumber4 = dayNumber4;
    this.weekdayLabel4 = weekdayLabel4;
    this.progress5 = progress5;
    this.dayNumber5 = dayNumber5;
    this.weekdayLabel5 = weekdayLabel5;
    this.progress6 = progress6;
    this.dayNumber6 = dayNumber6;
    this.weekdayLabel6 = weekdayLabel6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before any lookup runs.
      parent.addView(root);
    }
    // A failure in bind after the root was added above leaves it attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // Lookups run slot by slot from 0 to 6 and stop at the first miss: with weekdayLabel2 and
      // progress5 both absent, the message names weekdayLabel2 and slot 5 is never checked.
      id = R.id.progress0;
      ActivityCalendarDayProgressView progress0 = ViewBindings.findChildViewById(rootView, id);
      if (progress0 == null) {
        break missingId;
      }

      id = R.id.dayNumber0;
      TextView dayNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber0 == null) {
        break missingId;
      }

      id = R.id.weekdayLabel0;
      TextView weekdayLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel0 == null) {
        break missingId;
      }

      // Slot 1 starts here and repeats slot 0's three lookups with ids ending in 1; each later
      // slot does the same with its own digit.
      id = R.id.progress1;
      ActivityCalendarDayProgressView progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.dayNumber1;
      TextView dayNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber1 == null) {
        break missingId;
      }

      id = R.id.weekdayLabel1;
      TextView weekdayLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ActivityCalendarDayProgressView progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.dayNumber2;
      TextView dayNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber2 == null) {
        break missingId;
      }

      id = R.id.weekdayLabel2;
      TextView weekdayLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ActivityCalendarDayProgressView progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.dayNumber3;
      TextView dayNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber3 == null) {
        break missingId;
      }

      id = R.id.weekdayLabel3;
      TextView weekdayLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      ActivityCalendarDayProgressView progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.dayNumber4;
      TextView dayNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber4 == null) {
        break missingId;
      }

      id = R.id.weekdayLabel4;
      TextView weekdayLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel4 == null) {
        break missingId;
      }

      id = R.id.progress5;
      ActivityCalendarDayProgressView progress5 = ViewBindings.findChildViewById(rootView, id);
      if (progress5 == null) {
        break missingId;
      }

      id = R.id.dayNumber5;
      TextView dayNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber5 == null) {
        break missingId;
      }

      id = R.id.weekdayLabel5;
      TextView weekdayLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel5 == null) {
        break missingId;
      }

      // The last slot; all twenty-one lookups have to succeed before the object is built.
      id = R.id.progress6;
      ActivityCalendarDayProgressView progress6 = ViewBindings.findChildViewById(rootView, id);
      if (progress6 == null) {
        break missingId;
      }

      id = R.id.dayNumber6;
      TextView dayNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber6 == null) {
        break missingId;
      }

      id = R.id.weekdayLabel6;
      TextView weekdayLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel6 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only now, so a root of another type throws
      // ClassCastException even when every id was found.
      return new ItemCalendarDayBinding((LinearLayout) rootView, progress0, dayNumber0, weekdayLabel0, progress1, dayNumber1, weekdayLabel1, progress2, dayNumber2, weekdayLabel2, progress3, dayNumber3, weekdayLabel3, progress4, dayNumber4, weekdayLabel4, progress5, dayNumber5, weekdayLabel5, progress6, dayNumber6, weekdayLabel6);
    }
    // The int id becomes a package:type/entry name, so a missing dayNumber4 shows as a name ending
    // in id/dayNumber4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
