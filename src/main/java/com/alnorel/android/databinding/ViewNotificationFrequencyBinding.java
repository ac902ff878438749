/*
 * Wraps an inflated LinearLayout and three of its descendant views as typed final fields. inflate
 * builds the layout resource without attaching it, adds it to parent only when asked, then passes
 * the root to bind. bind fetches each required child by ID in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first ID it could not find. The constructor
 * is private, so bind is the only way to get an instance.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.screens.settings.views.BottomLabeledSeekbar;

public final class ViewNotificationFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomLabeledSeekbar frequencySeekbar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView valueText;

  private ViewNotificationFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull BottomLabeledSeekbar frequencySeekbar, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView valueText) {
    this.rootView = rootView;
    this.frequencySeekbar = frequencySeekbar;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs; attaching is done by the explicit addView below instead.
    View root = inflater.inflate(2131558903, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationFrequencyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out to the throw with id still holding the failed ID. Checks run
    // title, value, seekbar, so if several are missing the first in that order is reported.
    missingId: {
      id = 2131362122;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362919;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362920;
      BottomLabeledSeekbar frequencySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (frequencySeekbar == null) {
        break missingId;
      }

      return new ViewNotificationFrequencyBinding((LinearLayout) rootView, frequencySeekbar,
          titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
