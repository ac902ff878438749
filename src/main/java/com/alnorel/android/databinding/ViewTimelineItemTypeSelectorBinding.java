/*
 * Wraps an inflated RadioGroup and its two MaterialRadioButton children as final fields. inflate
 * builds the layout without attaching, adds it to parent when attachToParent is true and binds the
 * root. bind finds both buttons by ID, or else throws a NullPointerException naming the missing
 * one.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ViewTimelineItemTypeSelectorBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final MaterialRadioButton firstRadioButton;

  /**
   * Same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton secondRadioButton;

  private ViewTimelineItemTypeSelectorBinding(@NonNull RadioGroup rootView,
      @NonNull MaterialRadioButton firstRadioButton, @NonNull MaterialRadioButton secondRadioButton,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.radioGroup = radioGroup;
    this.secondRadioButton = secondRadioButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimelineItemTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RadioGroup root itself rather than parent, which is what bind
    // casts.
    View root = inflater.inflate(2131558935, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimelineItemTypeSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first button is checked before the second; the root is cast to RadioGroup only after
    // both are found.
    missingId: {
      id = 2131363508;
      MaterialRadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = 2131363509;
      MaterialRadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      RadioGroup radioGroup = (RadioGroup) rootView;

      // The constructor's parameter order is first, second, then group, which differs from the
      // field order; arguments must follow the parameter order.
      return new ViewTimelineItemTypeSelectorBinding((RadioGroup) rootView, firstRadioButton,
          secondRadioButton, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
