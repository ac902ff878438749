/*
 * Wraps the inflated tracker_connecting_device layout, giving typed access to its toolbar,
 * progress bar, two Lottie animations, status image, title and description texts and bottom
 * buttons. inflate builds the view tree and hands it to bind. bind checks eight child IDs in a
 * fixed order, stops at the first that is absent and reports it in a NullPointerException. Only a
 * full set builds the binding.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds tracker_connecting_device. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class TrackerConnectingDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it is given to ConstraintLayout, so the layout's
   * root must be of that type or the cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearProgressIndicator vProgress;

  @NonNull
  public final LottieAnimationView vLocatingTrackerAnimation;

  @NonNull
  public final LottieAnimationView vConfirmTrackerAnimation;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  /**
   * Takes views that bind has already checked; it does no lookups of its own.
   */
  private TrackerConnectingDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearProgressIndicator vProgress, @NonNull LottieAnimationView vLocatingTrackerAnimation, @NonNull LottieAnimationView vConfirmTrackerAnimation, @NonNull ImageView ivStatus, @NonNull TextView title, @NonNull TextView description, @NonNull BottomButtonsView vBottomButtons) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vProgress = vProgress;
    this.vLocatingTrackerAnimation = vLocatingTrackerAnimation;
    this.vConfirmTrackerAnimation = vConfirmTrackerAnimation;
    this.ivStatus = ivStatus;
    this.title = title;
    this.description = description;
    this.vBottomButtons = vBottomButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerConnectingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackerConnectingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's layout params for
    // that container. The explicit addView below then attaches it, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.tracker_connecting_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root stays in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static TrackerConnectingDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.toolbar;
      // Lookups search only below rootView; a view with this ID elsewhere in the window does not
      // count.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // For example, with the toolbar present and this view absent, the break leaves id as
      // R.id.vProgress and the message names vProgress.
      id = R.id.vProgress;
      LinearProgressIndicator vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vLocatingTrackerAnimation;
      LottieAnimationView vLocatingTrackerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vLocatingTrackerAnimation == null) {
        break missingId;
      }

      id = R.id.vConfirmTrackerAnimation;
      LottieAnimationView vConfirmTrackerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmTrackerAnimation == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.vBottomButtons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      // Only reached when all eight lookups found their views, so every argument passed to the
      // constructor is non-null.
      return new TrackerConnectingDeviceBinding((ConstraintLayout) rootView, toolbar, vProgress, vLocatingTrackerAnimation, vConfirmTrackerAnimation, ivStatus, title, description, vBottomButtons);
    }
    // Maps the leftover numeric ID to its full resource name, so the error says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
