/*
 * Gives typed access to the month title and the seven day labels of the month_header layout. The
 * inflate methods build the view tree and give its root to bind. bind looks up the eight text
 * views by id, in order from the title to day7Label, and stores them with the root cast to
 * LinearLayout. The first id that cannot be found ends the lookups and throws a
 * NullPointerException naming that id, so a binding is only returned once all eight views exist.
 * The day labels are separate fields, so code that fills them usually addresses each one by name.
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

/**
 * Binds month_header. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class MonthHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView day1Label;

  @NonNull
  public final TextView day2Label;

  @NonNull
  public final TextView day3Label;

  @NonNull
  public final TextView day4Label;

  @NonNull
  public final TextView day5Label;

  @NonNull
  public final TextView day6Label;

  @NonNull
  public final TextView day7Label;

  private MonthHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView monthTitle, @NonNull TextView day1Label, @NonNull TextView day2Label, @NonNull TextView day3Label, @NonNull TextView day4Label, @NonNull TextView day5Label, @NonNull TextView day6Label, @NonNull TextView day7Label) {
    this.rootView = rootView;
    this.monthTitle = monthTitle;
    this.day1Label = day1Label;
    this.day2Label = day2Label;
    this.day3Label = day3Label;
    this.day4Label = day4Label;
    this.day5Label = day5Label;
    this.day6Label = day6Label;
    this.day7Label = day7Label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach here, so it returns the layout's own root rather than parent, which
    // bind needs; parent only supplies layout params, and addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.monthTitle;
      // The lookup searches rootView's descendants, so the title and labels may be nested inside
      // other groups of the layout.
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.day1Label;
      TextView day1Label = ViewBindings.findChildViewById(rootView, id);
      if (day1Label == null) {
        break missingId;
      }

      id = R.id.day2Label;
      TextView day2Label = ViewBindings.findChildViewById(rootView, id);
      if (day2Label == null) {
        break missingId;
      }

      id = R.id.day3Label;
      TextView day3Label = ViewBindings.findChildViewById(rootView, id);
      if (day3Label == null) {
        break missingId;
      }

      id = R.id.day4Label;
      TextView day4Label = ViewBindings.findChildViewById(rootView, id);
      if (day4Label == null) {
        break missingId;
      }

      id = R.id.day5Label;
      TextView day5Label = ViewBindings.findChildViewById(rootView, id);
      if (day5Label == null) {
        break missingId;
      }

      id = R.id.day6Label;
      TextView day6Label = ViewBindings.findChildViewById(rootView, id);
      if (day6Label == null) {
        break missingId;
      }

      id = R.id.day7Label;
      TextView day7Label = ViewBindings.findChildViewById(rootView, id);
      if (day7Label == null) {
        break missingId;
      }

      // The LinearLayout cast requires rootView to be the root of this layout; any other view type
      // throws ClassCastException here.
      return new MonthHeaderBinding((LinearLayout) rootView, monthTitle, day1Label, day2Label, day3Label, day4Label, day5Label, day6Label, day7Label);
    }
    // If the title and day1Label to day3Label are found but day4Label is not, id still holds
    // R.id.day4Label here, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
