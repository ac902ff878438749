/*
 * Gives typed references to a LinearLayout-rooted view tree that contains a title text, a
 * RadioGroup and three MaterialRadioButton views. inflate builds the tree from a layout resource
 * and passes its root to bind. bind looks up each child by id and either builds the binding or
 * throws, naming the first id it could not find. Callers then read the public final fields or
 * getRoot, none of which change after construction.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class ViewCameraDetectionSettingsToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton firstOptionButton;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final MaterialRadioButton secondOptionButton;

  @NonNull
  public final MaterialRadioButton thirdOptionButton;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Private, so every instance comes from bind, after all five lookups have returned non-null
   * views.
   */
  private ViewCameraDetectionSettingsToggleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton firstOptionButton, @NonNull RadioGroup optionGroup,
      @NonNull MaterialRadioButton secondOptionButton,
      @NonNull MaterialRadioButton thirdOptionButton, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.firstOptionButton = firstOptionButton;
    this.optionGroup = optionGroup;
    this.secondOptionButton = secondOptionButton;
    this.thirdOptionButton = thirdOptionButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraDetectionSettingsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params without attaching the
    // view; attachment is done separately below, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(2131558873, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraDetectionSettingsToggleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return and falls to the throw, with id still holding the id whose lookup
    // returned null; for example, a missing option group leaves id at 2131362201, and the message
    // names that resource.
    missingId: {
      id = 2131362171;
      MaterialRadioButton firstOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = 2131362201;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131362205;
      MaterialRadioButton secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      id = 2131362206;
      MaterialRadioButton thirdOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionButton == null) {
        break missingId;
      }

      id = 2131362210;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException,
      // but only after every child lookup has succeeded.
      return new ViewCameraDetectionSettingsToggleBinding((LinearLayout) rootView, firstOptionButton,
          optionGroup, secondOptionButton, thirdOptionButton, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
