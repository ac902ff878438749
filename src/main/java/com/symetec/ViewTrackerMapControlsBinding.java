/*
 * Holds the twelve views of view_tracker_map_controls under a ConstraintLayout root. By name they
 * form sets: light and sound each have a LinearLayout, a LottieAnimationView and a TextView; walk
 * mode has a LinearLayout, an ImageView and a TextView; lost mode has a SlideToActView with a
 * Group and a TextView for a hint. bind checks them in that order, throws naming the first one
 * absent and otherwise keeps them in final fields; it attaches no listeners and starts no
 * animation, leaving both to the caller.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.alnorel.android.R;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Binds view_tracker_map_controls. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ViewTrackerMapControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout vLight;

  /**
   * Light and sound each have their own LottieAnimationView, so the caller drives each animation
   * separately.
   */
  @NonNull
  public final LottieAnimationView lavLight;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final LinearLayout vSound;

  @NonNull
  public final LottieAnimationView lavSound;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final LinearLayout vWalkMode;

  @NonNull
  public final ImageView ivWalkMode;

  @NonNull
  public final TextView tvWalkMode;

  @NonNull
  public final SlideToActView slideLostMode;

  /**
   * A ConstraintLayout Group: setting its visibility shows or hides every view it references
   * together, overriding their own visibility.
   */
  @NonNull
  public final Group gLostModeHint;

  @NonNull
  public final TextView tvLostModeHint;

  private ViewTrackerMapControlsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout vLight, @NonNull LottieAnimationView lavLight, @NonNull TextView tvLight, @NonNull LinearLayout vSound, @NonNull LottieAnimationView lavSound, @NonNull TextView tvSound, @NonNull LinearLayout vWalkMode, @NonNull ImageView ivWalkMode, @NonNull TextView tvWalkMode, @NonNull SlideToActView slideLostMode, @NonNull Group gLostModeHint, @NonNull TextView tvLostModeHint) {
    this.rootView = rootView;
    this.vLight = vLight;
    this.lavLight = lavLight;
    this.tvLight = tvLight;
    this.vSound = vSound;
    this.lavSound = lavSound;
    this.tvSound = tvSound;
    this.vWalkMode = vWalkMode;
    this.ivWalkMode = ivWalkMode;
    this.tvWalkMode = tvWalkMode;
    this.slideLostMode = slideLostMode;
    this.gLostModeHint = gLostModeHint;
    this.tvLostModeHint = tvLostModeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackerMapControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackerMapControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below keeps root as the inflated layout,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tracker_map_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackerMapControlsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // The three light views are looked up first, then sound, walk mode and lost mode, matching
      // the constructor's argument order.
      id = R.id.vLight;
      LinearLayout vLight = ViewBindings.findChildViewById(rootView, id);
      if (vLight == null) {
        break missingId;
      }

      id = R.id.lavLight;
      LottieAnimationView lavLight = ViewBindings.findChildViewById(rootView, id);
      if (lavLight == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.vSound;
      LinearLayout vSound = ViewBindings.findChildViewById(rootView, id);
      if (vSound == null) {
        break missingId;
      }

      id = R.id.lavSound;
      LottieAnimationView lavSound = ViewBindings.findChildViewById(rootView, id);
      if (lavSound == null) {
        break missingId;
      }

      id = R.id.tvSound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.vWalkMode;
      LinearLayout vWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (vWalkMode == null) {
        break missingId;
      }

      id = R.id.ivWalkMode;
      ImageView ivWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkMode == null) {
        break missingId;
      }

      id = R.id.tvWalkMode;
      TextView tvWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkMode == null) {
        break missingId;
      }

      id = R.id.slideLostMode;
      // The generic lookup result is cast to SlideToActView here, so a view with this ID of
      // another class throws ClassCastException instead of breaking out.
      SlideToActView slideLostMode = ViewBindings.findChildViewById(rootView, id);
      if (slideLostMode == null) {
        break missingId;
      }

      id = R.id.gLostModeHint;
      Group gLostModeHint = ViewBindings.findChildViewById(rootView, id);
      if (gLostModeHint == null) {
        break missingId;
      }

      id = R.id.tvLostModeHint;
      TextView tvLostModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLostModeHint == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast then throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new ViewTrackerMapControlsBinding((ConstraintLayout) rootView, vLight, lavLight, tvLight, vSound, lavSound, tvSound, vWalkMode, ivWalkMode, tvWalkMode, slideLostMode, gLostModeHint, tvLostModeHint);
    }
    // If, say, tvWalkMode and tvLostModeHint are both absent, the lookups stop at tvWalkMode, so
    // only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
