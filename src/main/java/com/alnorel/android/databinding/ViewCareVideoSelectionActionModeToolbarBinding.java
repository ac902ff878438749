/*
 * Gives typed access to the three children of the selection toolbar under a LinearLayout root.
 * inflate builds the view tree and always routes it through bind, so both entry points apply the
 * same check that all three children exist. getRoot returns the root for placing on screen.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Toolbar of the video selection mode: close, selected count and select-all.
 */
public final class ViewCareVideoSelectionActionModeToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two controls differ in type, ImageButton for close and Button for select-all, so bind
   * needs the layout to use matching classes under these ids.
   */
  @NonNull
  public final ImageButton selectionCloseButton;

  @NonNull
  public final TextView selectionCountText;

  @NonNull
  public final Button selectionSelectAllButton;

  private ViewCareVideoSelectionActionModeToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton selectionCloseButton, @NonNull TextView selectionCountText, @NonNull Button selectionSelectAllButton) {
    this.rootView = rootView;
    this.selectionCloseButton = selectionCloseButton;
    this.selectionCountText = selectionCountText;
    this.selectionSelectAllButton = selectionSelectAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCareVideoSelectionActionModeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is left to the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_care_video_selection_action_mode_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCareVideoSelectionActionModeToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // First lookup: if the close button is absent, id still holds its value at the break, and
      // the message names selection_close_button.
      id = R.id.selection_close_button;
      ImageButton selectionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionCloseButton == null) {
        break missingId;
      }

      id = R.id.selection_count_text;
      TextView selectionCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectionCountText == null) {
        break missingId;
      }

      id = R.id.selection_select_all_button;
      Button selectionSelectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionSelectAllButton == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; a root that is not a LinearLayout
      // fails on the cast.
      return new ViewCareVideoSelectionActionModeToolbarBinding((LinearLayout) rootView, selectionCloseButton, selectionCountText, selectionSelectAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
