/*
 * Wraps the views of the dialog_play_permissions layout so callers reach the close button, four
 * icons and two texts as typed fields instead of looking each one up. Both inflate methods build
 * the view tree from the layout and pass its root to bind. bind looks up all seven children by id
 * and fails on the first one that is absent. The resulting object only holds references, set once
 * in the private constructor, and getRoot returns the ConstraintLayout that was inflated or passed
 * in.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Binds dialog_play_permissions: the disabled-feature icons, the title, the description and the close button.
 */
public final class DialogPlayPermissionsBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivPanTilt;

  @NonNull
  public final ImageView ivLaser;

  @NonNull
  public final ImageView ivTreat;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  private DialogPlayPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivPanTilt, @NonNull ImageView ivLaser, @NonNull ImageView ivTreat, @NonNull ImageView ivSound, @NonNull TextView tvTitle, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivPanTilt = ivPanTilt;
    this.ivLaser = ivLaser;
    this.ivTreat = ivTreat;
    this.ivSound = ivSound;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent only to build layout
    // params and return the inflated root itself. The explicit addView below does any attaching,
    // and bind then sees that same root.
    View root = inflater.inflate(R.layout.dialog_play_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so when a break leaves this block, id names the
    // first view, in the order below, that the tree lacks. For example, with btn_close present but
    // iv_pan_tilt absent, the message names iv_pan_tilt.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_pan_tilt;
      ImageView ivPanTilt = ViewBindings.findChildViewById(rootView, id);
      if (ivPanTilt == null) {
        break missingId;
      }

      id = R.id.iv_laser;
      ImageView ivLaser = ViewBindings.findChildViewById(rootView, id);
      if (ivLaser == null) {
        break missingId;
      }

      id = R.id.iv_treat;
      ImageView ivTreat = ViewBindings.findChildViewById(rootView, id);
      if (ivTreat == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new DialogPlayPermissionsBinding((ConstraintLayout) rootView, btnClose, ivPanTilt, ivLaser, ivTreat, ivSound, tvTitle, tvDescription);
    }
    // Turns the numeric id into its resource name for the message; the call then ends with a
    // NullPointerException instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
