/*
 * Gives typed access to the pulse view, avatar image and confirm button of the
 * lost_mode_confirmation layout. The inflate methods create the view tree and pass its root to
 * bind. bind finds the three views by id, one after another, and wraps them with the root. The
 * first id not found stops the lookups and is named in a NullPointerException, so a returned
 * binding never holds a null view.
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
import com.alnorel.android.libstyle.view.PulseView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds lost_mode_confirmation. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class LostModeConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PulseView vPulsatingCircle;

  @NonNull
  public final ImageView ivPetAvatar;

  @NonNull
  public final MaterialButton btnConfirm;

  private LostModeConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull PulseView vPulsatingCircle, @NonNull ImageView ivPetAvatar, @NonNull MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.vPulsatingCircle = vPulsatingCircle;
    this.ivPetAvatar = ivPetAvatar;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LostModeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LostModeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root; parent only lends layout
    // params, and the root joins it through addView when asked.
    View root = inflater.inflate(R.layout.lost_mode_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LostModeConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.vPulsatingCircle;
      // The lookup searches among rootView's descendants, so each view may sit at any depth in the
      // layout.
      PulseView vPulsatingCircle = ViewBindings.findChildViewById(rootView, id);
      if (vPulsatingCircle == null) {
        break missingId;
      }

      id = R.id.ivPetAvatar;
      ImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new LostModeConfirmationBinding((ConstraintLayout) rootView, vPulsatingCircle, ivPetAvatar, btnConfirm);
    }
    // If the pulse view and avatar are found but the button is not, id is still R.id.btnConfirm
    // here, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
