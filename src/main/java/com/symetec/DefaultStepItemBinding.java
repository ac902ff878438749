/*
 * Holds the views of one default onboarding step's layout, each found once by id so callers reach
 * them as fields. inflate builds the layout and hands its root to bind, which looks up the five
 * child views in a fixed order and fails on the first one missing.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds default_step_item, one default onboarding step. Instances come only from inflate or bind, and both
 * guarantee that every view below exists.
 */
public final class DefaultStepItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialButton bInlinedAction;

  private DefaultStepItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull StyledPlayerView playerView, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull MaterialButton bInlinedAction) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.bInlinedAction = bInlinedAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static DefaultStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DefaultStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; inflating with attach set to true would return
    // the parent instead of this layout's root, and the ConstraintLayout cast in bind would then
    // fail.
    View root = inflater.inflate(R.layout.default_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, and ClassCastException when
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DefaultStepItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.ivImage;
      // Only the root's descendants are searched, not the root view itself.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.bInlinedAction;
      MaterialButton bInlinedAction = ViewBindings.findChildViewById(rootView, id);
      if (bInlinedAction == null) {
        break missingId;
      }

      return new DefaultStepItemBinding((ConstraintLayout) rootView, ivImage, playerView, tvTitle, tvDescription, bInlinedAction);
    }
    // The resource name of the failed lookup's id goes into the message, such as
    // package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
