/*
 * Gives typed references to a ConstraintLayout-rooted view tree holding an icon, a separator view
 * and two text views. inflate creates the tree from a layout resource and hands it to bind. bind
 * checks the four children in a fixed order and either returns a binding whose fields never change
 * or throws with the name of the first absent id.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ViewCameraDetectionSettingsUpgradeNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView upgradeText;

  /**
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private ViewCameraDetectionSettingsUpgradeNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull View separatorView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView upgradeText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraDetectionSettingsUpgradeNowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it only derives layout params from parent; a null parent with
    // attachToParent set to true would make addView throw.
    View root = inflater.inflate(2131558874, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraDetectionSettingsUpgradeNowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run title, upgrade text, icon, then separator, so when several are missing only the
    // first in this order is reported.
    missingId: {
      id = 2131363792;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363793;
      MaterialTextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      id = 2131363794;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363861;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Succeeds only if the inflated or supplied root is a ConstraintLayout; otherwise a
      // ClassCastException is raised instead of the missing-view exception.
      return new ViewCameraDetectionSettingsUpgradeNowBinding((ConstraintLayout) rootView, iconView,
          separatorView, titleText, upgradeText);
    }
    // Reached only through a break, so id is the id that failed rather than the last one in the
    // list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
