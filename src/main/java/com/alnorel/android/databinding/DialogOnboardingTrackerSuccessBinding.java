/*
 * Binds dialog_onboarding_tracker_success to a MaterialButton, an ImageView and a TextView, with
 * the LinearLayout root returned by getRoot. inflate hands the inflated root to bind, which checks
 * button, first_icon and onboarding_tracker_success_emergency_fund_offer in that order. The first
 * id not found ends the lookup with a NullPointerException carrying its resource name, so a layout
 * that drops one of these views fails at binding time.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the onboarding success sheet (layout dialog_onboarding_tracker_success): the reward icon,
 * the emergency fund offer text and the call-to-action button.
 */
public final class DialogOnboardingTrackerSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView onboardingTrackerSuccessEmergencyFundOffer;

  private DialogOnboardingTrackerSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull ImageView firstIcon,
      @NonNull TextView onboardingTrackerSuccessEmergencyFundOffer) {
    this.rootView = rootView;
    this.button = button;
    this.firstIcon = firstIcon;
    this.onboardingTrackerSuccessEmergencyFundOffer = onboardingTrackerSuccessEmergencyFundOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingTrackerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingTrackerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes its layout params; addView then runs only
    // on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_onboarding_tracker_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingTrackerSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view: with button
    // present and first_icon absent, the message names first_icon and the offer text is never
    // looked up.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.onboarding_tracker_success_emergency_fund_offer;
      TextView onboardingTrackerSuccessEmergencyFundOffer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTrackerSuccessEmergencyFundOffer == null) {
        break missingId;
      }

      return new DialogOnboardingTrackerSuccessBinding((LinearLayout) rootView, button, firstIcon,
          onboardingTrackerSuccessEmergencyFundOffer);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
