/*
 * Binds dialog_onboarding_action_explanation to the action button, the description and title
 * texts, a StyledPlayerView for the video, and the included toolbar, which is wrapped in its own
 * ToolbarLayoutBinding. inflate goes through bind, which looks the views up in the order
 * action_button, description_text, onboarding_video, title_text, toolbar. The first missing id
 * ends the lookup with a NullPointerException naming it, so later views are not checked. getRoot
 * returns the LinearLayout top element.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the onboarding action explanation sheet (layout dialog_onboarding_action_explanation): a
 * toolbar, an explanation video, title and description texts and the action button.
 */
public final class DialogOnboardingActionExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final StyledPlayerView onboardingVideo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private DialogOnboardingActionExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView descriptionText,
      @NonNull StyledPlayerView onboardingVideo, @NonNull TextView titleText,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.onboardingVideo = onboardingVideo;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingActionExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingActionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_onboarding_action_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingActionExplanationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.onboarding_video;
      StyledPlayerView onboardingVideo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingVideo == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View because it is wrapped by ToolbarLayoutBinding.bind
      // next rather than stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown inside ToolbarLayoutBinding.bind is not caught here, so it reaches the
      // caller as it is rather than through the missing-id message below.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The root must be a LinearLayout for this cast.
      return new DialogOnboardingActionExplanationBinding((LinearLayout) rootView, actionButton,
          descriptionText, onboardingVideo, titleText, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
