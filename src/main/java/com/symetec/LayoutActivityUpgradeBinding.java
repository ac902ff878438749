/*
 * Gives typed access to the avatar image, title, description and upgrade button of the upgrade
 * screen. inflate builds layout_activity_upgrade and passes its root to bind, which looks up the
 * four children in a fixed order. bind returns an immutable holder only when all four exist.
 */
package com.symetec;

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
import com.google.android.material.button.MaterialButton;

/**
 * Binds layout_activity_upgrade. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class LayoutActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPetAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as MaterialButton, so its Material-specific methods are available without a cast.
   */
  @NonNull
  public final MaterialButton bUpgrade;

  private LayoutActivityUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPetAvatar, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull MaterialButton bUpgrade) {
    this.rootView = rootView;
    this.ivPetAvatar = ivPetAvatar;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.bUpgrade = bUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the ConstraintLayout root rather than the parent,
    // which still lends layout parameters. addView runs only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.ivPetAvatar;
      ImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: with ivPetAvatar and tvTitle found but tvDescription absent, id holds
      // R.id.tvDescription at the break. The exception names it, and bUpgrade is never looked up.
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.bUpgrade;
      MaterialButton bUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (bUpgrade == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutActivityUpgradeBinding((ConstraintLayout) rootView, ivPetAvatar, tvTitle, tvDescription, bUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from the line above, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
