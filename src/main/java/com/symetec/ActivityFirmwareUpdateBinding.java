/*
 * Holds the six child views of activity_firmware_update as fields: the toolbar, the install
 * animation, the status image, two texts and the bottom buttons. Both inflate overloads end in
 * bind, which checks each view in declaration order and throws a NullPointerException naming the
 * first absent one.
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
import com.airbnb.lottie.LottieAnimationView;
import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds activity_firmware_update. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ActivityFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LottieAnimationView vInstallingUpdateAnimation;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  private ActivityFirmwareUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LottieAnimationView vInstallingUpdateAnimation, @NonNull ImageView ivStatus, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull BottomButtonsView vBottomButtons) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vInstallingUpdateAnimation = vInstallingUpdateAnimation;
    this.ivStatus = ivStatus;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.vBottomButtons = vBottomButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root inflates detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflation, so bind runs on the inflated root itself
    // and not on the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // If several views are absent, only the first in this sequence is reported, so the toolbar
      // is named before any later view.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vInstallingUpdateAnimation;
      // The Lottie view is checked like any other child; bind only verifies that it exists and
      // starts no playback.
      LottieAnimationView vInstallingUpdateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vInstallingUpdateAnimation == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.vBottomButtons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which must match the layout's top element or a
      // ClassCastException follows.
      return new ActivityFirmwareUpdateBinding((ConstraintLayout) rootView, toolbar, vInstallingUpdateAnimation, ivStatus, titleText, descriptionText, vBottomButtons);
    }
    // getResourceName turns the failing id into a readable name such as package:id/ivStatus for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
