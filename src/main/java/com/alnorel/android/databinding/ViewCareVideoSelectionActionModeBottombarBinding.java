/*
 * Gives typed access to the three buttons of the selection bottom bar beneath its LinearLayout
 * root. inflate builds the tree from the layout and passes its root to bind. bind can also be
 * called on a tree inflated elsewhere; it requires all three buttons and otherwise throws, naming
 * the first one it could not find.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Bottom bar of the video selection mode: download, share and delete.
 */
public final class ViewCareVideoSelectionActionModeBottombarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button selectionDownloadButton;

  @NonNull
  public final Button selectionShareButton;

  @NonNull
  public final Button selectionDeleteButton;

  private ViewCareVideoSelectionActionModeBottombarBinding(@NonNull LinearLayout rootView, @NonNull Button selectionDownloadButton, @NonNull Button selectionShareButton, @NonNull Button selectionDeleteButton) {
    this.rootView = rootView;
    this.selectionDownloadButton = selectionDownloadButton;
    this.selectionShareButton = selectionShareButton;
    this.selectionDeleteButton = selectionDeleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCareVideoSelectionActionModeBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the returned root is the bar itself. The
    // parent contributes layout params, and addView attaches the bar when asked.
    View root = inflater.inflate(R.layout.view_care_video_selection_action_mode_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCareVideoSelectionActionModeBottombarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The three lookups run in download, share, delete order, so with both share and delete
      // absent, the message names only share.
      id = R.id.selection_download_button;
      Button selectionDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionDownloadButton == null) {
        break missingId;
      }

      id = R.id.selection_share_button;
      Button selectionShareButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionShareButton == null) {
        break missingId;
      }

      id = R.id.selection_delete_button;
      Button selectionDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionDeleteButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the buttons reach the constructor in the
      // same order they were found.
      return new ViewCareVideoSelectionActionModeBottombarBinding((LinearLayout) rootView, selectionDownloadButton, selectionShareButton, selectionDeleteButton);
    }
    // Only a break reaches here, with id left on the missing button; its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
