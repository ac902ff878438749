/*
 * Gives typed access to the close icon, avatar image and start-locating button of the
 * lost_mode_long_starting layout. inflate builds the views and passes the root to bind. bind
 * resolves the three children by id in a fixed order and stores them with the root cast to
 * ConstraintLayout. The first lookup that fails stops the rest and raises a NullPointerException
 * naming that id, so callers never receive a partly filled binding.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds lost_mode_long_starting. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class LostModeLongStartingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivPetAvatar;

  @NonNull
  public final MaterialButton btnStartLocating;

  private LostModeLongStartingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivPetAvatar, @NonNull MaterialButton btnStartLocating) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivPetAvatar = ivPetAvatar;
    this.btnStartLocating = btnStartLocating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LostModeLongStartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LostModeLongStartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root rather than parent, which bind needs;
    // the view is added to parent afterwards only when attachToParent is set.
    View root = inflater.inflate(R.layout.lost_mode_long_starting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LostModeLongStartingBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.btnClose;
      // btnClose is typed as an ImageView, so the close control is an image that listeners are set
      // on, not a button widget.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivPetAvatar;
      ImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.btnStartLocating;
      MaterialButton btnStartLocating = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLocating == null) {
        break missingId;
      }

      return new LostModeLongStartingBinding((ConstraintLayout) rootView, btnClose, ivPetAvatar, btnStartLocating);
    }
    // With the close icon present but no avatar, id stays at R.id.ivPetAvatar, and its full
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
