/*
 * Holds typed references to the four children of the dialog_profile_camera_menu layout, an image
 * and three texts, under a LinearLayout root. inflate builds the tree from the layout and passes
 * it to bind. bind finds each child by id in a fixed order and throws for the first one missing.
 * getRoot returns the root to put on screen.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;

/**
 * Binds dialog_profile_camera_menu. Instances come only from inflate or bind.
 */
public final class DialogProfileCameraMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textAction;

  private DialogProfileCameraMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDevice, @NonNull TextView textDeviceName, @NonNull TextView textStatus, @NonNull TextView textAction) {
    this.rootView = rootView;
    this.imageDevice = imageDevice;
    this.textDeviceName = textDeviceName;
    this.textStatus = textStatus;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileCameraMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps no layout params from one and stays detached; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileCameraMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_profile_camera_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileCameraMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed. If
    // all four views are found, the block returns and the throw below is never reached.
    missingId: {
      id = R.id.imageDevice;
      ImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.textDeviceName;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textAction;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another view type fails here even when
      // all four children exist.
      return new DialogProfileCameraMenuBinding((LinearLayout) rootView, imageDevice, textDeviceName, textStatus, textAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
