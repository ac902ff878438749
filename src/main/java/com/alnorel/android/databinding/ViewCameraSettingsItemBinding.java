/*
 * Gives typed access to a ConstraintLayout-rooted view tree with two ImageView children, a Chip, a
 * text label and a divider view. inflate creates the tree from a layout resource and defers to
 * bind. bind checks the five ids in a fixed sequence and either builds an immutable binding or
 * throws with the name of the first id that was not found.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

public final class ViewCameraSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * A plain View, so its id only has to exist; no particular widget class is required.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final Chip statusChip;

  /**
   * Only bind calls this, once every view has been found.
   */
  private ViewCameraSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull View dividerView, @NonNull ImageView iconView,
      @NonNull AppCompatTextView labelText, @NonNull Chip statusChip) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.labelText = labelText;
    this.statusChip = statusChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; parent is used only for layout params, and
    // it must be non-null if attachToParent is true because addView is called on it.
    View root = inflater.inflate(2131558876, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraSettingsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order is arrow icon, icon, chip, label, then divider, and it decides which id is
    // named when more than one view is absent.
    missingId: {
      id = 2131361918;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362783;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362908;
      // Chip comes from Material Components; a view with this id of another class fails at the
      // generic assignment rather than returning null.
      Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = 2131363778;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364025;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // the five lookups pass.
      return new ViewCameraSettingsItemBinding((ConstraintLayout) rootView, arrowIcon, dividerView,
          iconView, labelText, statusChip);
    }
    // Only reached through a break, so id is exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
