/*
 * Binds a ConstraintLayout holding four MaterialTextView texts, an ImageView icon and a plain View
 * divider, each exposed as a final field. inflate creates the tree from a layout resource and
 * defers to bind. bind resolves the six children in a fixed order and throws NullPointerException
 * naming the first it cannot find, so no binding exists with a null child.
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

public final class ViewCameraDetectionSettingsRepeatTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView repeatTrialSummary;

  @NonNull
  public final MaterialTextView repeatTrialValue;

  @NonNull
  public final ImageView repeatTrialIcon;

  @NonNull
  public final MaterialTextView repeatTrialTitle;

  @NonNull
  public final MaterialTextView repeatTrialLabel;

  /**
   * Typed as View, so any widget carrying the divider id satisfies the lookup. The other five
   * fields require their exact declared class.
   */
  @NonNull
  public final View repeatTrialDivider;

  private ViewCameraDetectionSettingsRepeatTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView repeatTrialSummary, @NonNull MaterialTextView repeatTrialValue,
      @NonNull ImageView repeatTrialIcon, @NonNull MaterialTextView repeatTrialTitle,
      @NonNull MaterialTextView repeatTrialLabel, @NonNull View repeatTrialDivider) {
    this.rootView = rootView;
    this.repeatTrialSummary = repeatTrialSummary;
    this.repeatTrialValue = repeatTrialValue;
    this.repeatTrialIcon = repeatTrialIcon;
    this.repeatTrialTitle = repeatTrialTitle;
    this.repeatTrialLabel = repeatTrialLabel;
    this.repeatTrialDivider = repeatTrialDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraDetectionSettingsRepeatTrialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params here. Attaching through addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(2131558872, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraDetectionSettingsRepeatTrialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup stops at the first null. If summary and value are found but the icon is missing, id
      // holds 2131363104 at the break and the message names that resource.
      id = 2131362399;
      MaterialTextView repeatTrialSummary = ViewBindings.findChildViewById(rootView, id);
      if (repeatTrialSummary == null) {
        break missingId;
      }

      id = 2131362450;
      MaterialTextView repeatTrialValue = ViewBindings.findChildViewById(rootView, id);
      if (repeatTrialValue == null) {
        break missingId;
      }

      id = 2131363104;
      ImageView repeatTrialIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatTrialIcon == null) {
        break missingId;
      }

      id = 2131363522;
      MaterialTextView repeatTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatTrialTitle == null) {
        break missingId;
      }

      id = 2131363792;
      MaterialTextView repeatTrialLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatTrialLabel == null) {
        break missingId;
      }

      id = 2131363861;
      // A View target needs no cast, so this check fails only when the child is absent, never
      // because of its type.
      View repeatTrialDivider = ViewBindings.findChildViewById(rootView, id);
      if (repeatTrialDivider == null) {
        break missingId;
      }

      // Arguments must keep the parameter order. Summary, value, title and label are all
      // MaterialTextView, so a swap among them compiles without error.
      return new ViewCameraDetectionSettingsRepeatTrialBinding((ConstraintLayout) rootView,
          repeatTrialSummary, repeatTrialValue, repeatTrialIcon, repeatTrialTitle,
          repeatTrialLabel, repeatTrialDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
