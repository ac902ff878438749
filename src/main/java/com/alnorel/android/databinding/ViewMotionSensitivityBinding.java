/*
 * Binds a LinearLayout-rooted view tree with a title text, an AppCompatSeekBar and two text
 * labels. inflate builds the tree from a layout resource and passes it to bind. bind resolves the
 * four ids in order and returns a binding with fixed references, or throws naming the first
 * missing one.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ViewMotionSensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AppCompatSeekBar; bind only finds it, so range and progress come from the layout or from
   * callers.
   */
  @NonNull
  public final AppCompatSeekBar sensitivitySeekBar;

  /**
   * maxLabel and minLabel share a type, so only their lookup ids keep them apart; swapping them at
   * construction would compile unnoticed.
   */
  @NonNull
  public final MaterialTextView maxLabel;

  @NonNull
  public final MaterialTextView minLabel;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Private, so construction goes through bind, which guarantees every argument is non-null.
   */
  private ViewMotionSensitivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar sensitivitySeekBar, @NonNull MaterialTextView maxLabel,
      @NonNull MaterialTextView minLabel, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.sensitivitySeekBar = sensitivitySeekBar;
    this.maxLabel = maxLabel;
    this.minLabel = minLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMotionSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater only derives layout params from parent; addView below attaches the
    // view and needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558900, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMotionSensitivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out with id still set to it; for example, a missing min label leaves
    // id at 2131363474 for the message below.
    missingId: {
      id = 2131362115;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363227;
      AppCompatSeekBar sensitivitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sensitivitySeekBar == null) {
        break missingId;
      }

      id = 2131363473;
      MaterialTextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = 2131363474;
      MaterialTextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      // The seek bar is passed before the labels and the title comes last, which differs from the
      // lookup order; the root must be a LinearLayout or the cast throws.
      return new ViewMotionSensitivityBinding((LinearLayout) rootView, sensitivitySeekBar, maxLabel,
          minLabel, titleText);
    }
    // getResourceName converts the failing numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
