/*
 * Gives typed access to a ConstraintLayout-rooted view tree with a title text, a description text,
 * an icon and two CheckBox views. inflate builds the tree from a layout resource and passes the
 * root to bind. bind checks each id in turn and returns a binding with fixed references, or throws
 * naming the first id it could not resolve.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ViewCareEventsSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two check boxes share one type, so they are distinguished only by the ids bind looks them
   * up with.
   */
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Private; instances exist only after bind has confirmed all five views.
   */
  private ViewCareEventsSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
      @NonNull MaterialTextView descriptionText, @NonNull ImageView iconView,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCareEventsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, leaving that to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131558879, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCareEventsSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // On a null lookup control leaves this block with id unchanged, so the throw below reports
    // that view; a missing second check box leaves id at 2131362498.
    missingId: {
      id = 2131362494;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362495;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362496;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // firstCheckBox and secondCheckBox are both CheckBox, so swapping their ids or their
      // constructor arguments would still compile while binding the wrong boxes.
      id = 2131362497;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131362498;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the first and second check boxes
      // come before the description text, even though they are looked up last.
      return new ViewCareEventsSettingBinding((ConstraintLayout) rootView, firstCheckBox,
          secondCheckBox, descriptionText, iconView, titleText);
    }
    // getResourceName turns the failing id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
