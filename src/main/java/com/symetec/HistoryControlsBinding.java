/*
 * Gives typed access to the history_controls layout: text views and linear layouts for a start, an
 * end and a current position, plus a Material Slider. inflate builds the layout and passes its
 * root to bind. bind finds the twelve views by id in declaration order and throws a
 * NullPointerException naming the first one absent. HistoryBinding.bind calls bind directly on the
 * view it finds under R.id.vHistoryControls, so the same checks run whether this layout is
 * inflated alone or as part of the history screen.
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
import com.google.android.material.slider.Slider;

/**
 * Binds history_controls. Instances come only from inflate or bind, and both guarantee that every
 * view below is present.
 */
public final class HistoryControlsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; when nested in the history screen, the
   * view under R.id.vHistoryControls must therefore be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Every field, containers included, is looked up from the root, so a view can move to another
   * container in the layout without any change here as long as its id stays.
   */
  @NonNull
  public final LinearLayout vStartDateTime;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final LinearLayout vEndDateTime;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvCurrentMonth;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvCurrentTimePeriod;

  @NonNull
  public final LinearLayout vCurrentPositionValuesGroup;

  /**
   * The slider is only bound here; its range, steps and listeners are left to the code that uses
   * the binding.
   */
  @NonNull
  public final Slider vSlider;

  private HistoryControlsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStartDate, @NonNull TextView tvStartTime, @NonNull LinearLayout vStartDateTime, @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull LinearLayout vEndDateTime, @NonNull TextView tvCurrentDate, @NonNull TextView tvCurrentMonth, @NonNull TextView tvCurrentTime, @NonNull TextView tvCurrentTimePeriod, @NonNull LinearLayout vCurrentPositionValuesGroup, @NonNull Slider vSlider) {
    this.rootView = rootView;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.vStartDateTime = vStartDateTime;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.vEndDateTime = vEndDateTime;
    this.tvCurrentDate = tvCurrentDate;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvCurrentTime = tvCurrentTime;
    this.tvCurrentTimePeriod = tvCurrentTimePeriod;
    this.vCurrentPositionValuesGroup = vCurrentPositionValuesGroup;
    this.vSlider = vSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is not yet part of any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than the parent;
    // the root is added by hand below when asked.
    View root = inflater.inflate(R.layout.history_controls, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryControlsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // Lookups run top to bottom and stop at the first miss: if tvEndTime and vSlider are both
      // absent, the message names tvEndTime only.
      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.vStartDateTime;
      LinearLayout vStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (vStartDateTime == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.vEndDateTime;
      LinearLayout vEndDateTime = ViewBindings.findChildViewById(rootView, id);
      if (vEndDateTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tvCurrentMonth;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentTimePeriod;
      TextView tvCurrentTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTimePeriod == null) {
        break missingId;
      }

      id = R.id.vCurrentPositionValuesGroup;
      LinearLayout vCurrentPositionValuesGroup = ViewBindings.findChildViewById(rootView, id);
      if (vCurrentPositionValuesGroup == null) {
        break missingId;
      }

      id = R.id.vSlider;
      Slider vSlider = ViewBindings.findChildViewById(rootView, id);
      if (vSlider == null) {
        break missingId;
      }

      // Built only after all twelve lookups succeed; a root other than a LinearLayout fails the
      // cast with ClassCastException.
      return new HistoryControlsBinding((LinearLayout) rootView, tvStartDate, tvStartTime, vStartDateTime, tvEndDate, tvEndTime, vEndDateTime, tvCurrentDate, tvCurrentMonth, tvCurrentTime, tvCurrentTimePeriod, vCurrentPositionValuesGroup, vSlider);
    }
    // The resource name, for example package:id/vSlider, is added to the message, so the failing
    // id shows up readably in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
