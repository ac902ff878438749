/*
 * Binds the views of the fragment_play_privacy_mode layout, which has a ConstraintLayout root, to
 * typed fields: a floating action button, an icon, four text views and an animation view. inflate
 * creates the tree and gives its root to bind. bind looks up seven ids in order, each into a
 * variable of the exact declared type, and builds the binding only when all are found. Otherwise
 * it throws, naming the first id that was missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;

public final class FragmentPlayPrivacyModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FloatingActionButton actionFab;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * statusText is typed as a plain TextView while the other three texts are MaterialTextView, so
   * only TextView members can be used on it without a cast.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Three parameters share the type MaterialTextView, so their order relative to the call in bind
   * is not checked by the compiler; swapping them would bind the wrong texts.
   */
  private FragmentPlayPrivacyModeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FloatingActionButton actionFab, @NonNull ImageView iconImage,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull TextView statusText, @NonNull MaterialTextView descriptionText,
      @NonNull LottieAnimationView animationView) {
    this.rootLayout = rootLayout;
    this.actionFab = actionFab;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPlayPrivacyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the new root, and false defers attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_play_privacy_mode, parent, false);
    // A true flag requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayPrivacyModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.action_fab;
      FloatingActionButton actionFab = ViewBindings.findChildViewById(rootView, id);
      if (actionFab == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      // The result is cast to TextView on assignment, so any view class under status_text that
      // extends TextView passes, while an unrelated class throws ClassCastException.
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.description_text;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException when the layout's root
      // has another type.
      return new FragmentPlayPrivacyModeBinding((ConstraintLayout) rootView, actionFab, iconImage,
          titleText, subtitleText, statusText, descriptionText, animationView);
    }
    // id holds the id of the step that broke out. For example, a missing subtitle_text yields a
    // message with that resource name, and status_text, description_text and animation_view are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
