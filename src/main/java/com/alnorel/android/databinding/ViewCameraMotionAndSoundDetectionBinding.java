/*
 * Binds a LinearLayout-rooted view tree with a description text and two SwitchSettingView
 * children. inflate builds the tree and passes it to bind. bind casts the root, checks each child
 * id and returns a binding or throws naming the first missing id. The container field is the root
 * itself, not a looked-up child.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.ui.settings.SwitchSettingView;

public final class ViewCameraMotionAndSoundDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns it from a cast of the root, so exposing both gives
   * callers two names for one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final SwitchSettingView motionSwitch;

  @NonNull
  public final SwitchSettingView soundSwitch;

  private ViewCameraMotionAndSoundDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MaterialTextView descriptionText,
      @NonNull SwitchSettingView motionSwitch, @NonNull SwitchSettingView soundSwitch) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionText = descriptionText;
    this.motionSwitch = motionSwitch;
    this.soundSwitch = soundSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraMotionAndSoundDetectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params here, and addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558875, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraMotionAndSoundDetectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out with id still set to that lookup's id, which the code after the
    // block turns into the error message.
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if every child exists.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131362864;
      SwitchSettingView motionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (motionSwitch == null) {
        break missingId;
      }

      id = 2131363020;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363358;
      SwitchSettingView soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      // container and rootView are passed as the same object here.
      return new ViewCameraMotionAndSoundDetectionBinding((LinearLayout) rootView, container,
          descriptionText, motionSwitch, soundSwitch);
    }
    // getResourceName maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
