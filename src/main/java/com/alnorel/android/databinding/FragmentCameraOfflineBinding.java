/*
 * Binds the views of the fragment_camera_offline layout to typed fields, so callers reach them
 * without repeated id lookups. inflate builds the view tree and hands its root to bind. bind looks
 * up six child ids in a fixed order and either returns a binding that holds all of them or throws,
 * naming the first id it could not find. The fields are final, and the root is exposed only
 * through getRoot.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;
import com.alnorel.android.play.views.CircularAvatarImageView;

/**
 * The constructor is private, so inflate or bind is the only way to get an instance, and both
 * check every required view first.
 */
public final class FragmentCameraOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView primaryText;

  @NonNull
  public final MaterialTextView secondaryText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final MaterialTextView tertiaryText;

  @NonNull
  public final CircularAvatarImageView avatarImage;

  private FragmentCameraOfflineBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageView, @NonNull MaterialTextView primaryText,
      @NonNull MaterialTextView secondaryText, @NonNull Button actionButton,
      @NonNull MaterialTextView tertiaryText, @NonNull CircularAvatarImageView avatarImage) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.actionButton = actionButton;
    this.tertiaryText = tertiaryText;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCameraOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that suit it, while false stops the
    // inflater from attaching; attaching happens below only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_camera_offline, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      MaterialTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircularAvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though all six children were found.
      return new FragmentCameraOfflineBinding((ConstraintLayout) rootView, imageView, primaryText,
          secondaryText, actionButton, tertiaryText, avatarImage);
    }
    // id still holds the lookup that failed. For example, if image_view and the two texts exist
    // but action_button does not, the message names action_button, and tertiary_text and
    // avatar_image are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
