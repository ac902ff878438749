/*
 * Gives typed access to the views of one full-screen care video item: thumbnail, title and
 * subtitle text, an icon, a Lottie animation, a constraint Group, an overlay view, an ExoPlayer
 * PlayerView and a bottom view. inflate builds the tree from R.layout.item_care_fullscreen_video
 * and passes the root to bind. bind finds the nine children by id and hands them to the private
 * constructor. bind can also be called on its own for a view inflated elsewhere, provided it has
 * these ids and a ConstraintLayout root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.alnorel.android.R;

public final class ItemCareFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Group group;

  @NonNull
  public final View overlayView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View bottomView;

  /**
   * Called only from bind once all nine lookups have returned views. The fields keep those
   * references for the life of the binding.
   */
  private ItemCareFullscreenVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbnail, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView icon, @NonNull LottieAnimationView animation, @NonNull Group group,
      @NonNull View overlayView, @NonNull PlayerView playerView, @NonNull View bottomView) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.animation = animation;
    this.group = group;
    this.overlayView = overlayView;
    this.playerView = playerView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_care_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in field order and stops at the first null. overlayView and bottomView are
   * typed as plain View, so any view class under those ids satisfies them. The other children must
   * match their declared type, or the assignment throws ClassCastException.
   */
  @NonNull
  public static ItemCareFullscreenVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The title, subtitle and icon ids are numeric literals. They take the same lookup and error
      // path as the R.id constants.
      id = 2131363609;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363663;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363912;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // A ConstraintLayout Group is a View in the hierarchy with its own id, so it is found like
      // any other child.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout.
      return new ItemCareFullscreenVideoBinding((ConstraintLayout) rootView, thumbnail, titleText,
          subtitleText, icon, animation, group, overlayView, playerView, bottomView);
    }
    // Reached only through a break, with id left at the lookup that failed; the resource name
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
