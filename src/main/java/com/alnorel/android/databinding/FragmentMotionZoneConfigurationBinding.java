/*
 * Binds the ten views of the fragment_motion_zone_configuration layout to typed fields: a
 * CoordinatorLayout root plus nine children, including a preview surface, a mask view, pan and
 * tilt controls, two floating action buttons and a switch. inflate produces the tree and passes
 * its root to bind. bind checks the children one by one in declaration order and builds the
 * binding only when all nine are present. If any is missing, it throws with that view's resource
 * name instead of returning a partial binding.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.alnorel.android.R;
import com.alnorel.android.play.fragments.motionzone.MotionZoneResizableMaskView;
import com.alnorel.android.screens.play.pantilt.PtControlsView;

public final class FragmentMotionZoneConfigurationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * primaryFab and secondaryFab share the type FloatingActionButton and map to R.id.primary_fab
   * and R.id.secondary_fab; only the ids tell them apart.
   */
  @NonNull
  public final FloatingActionButton primaryFab;

  @NonNull
  public final SwitchMaterial enableSwitch;

  @NonNull
  public final PtControlsView panTiltControls;

  @NonNull
  public final FloatingActionButton secondaryFab;

  @NonNull
  public final MotionZoneResizableMaskView motionZoneMaskView;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final SurfaceView previewSurface;

  /**
   * Parameter order must match the call in bind exactly; the two FloatingActionButton parameters
   * could be swapped without any compile error.
   */
  private FragmentMotionZoneConfigurationBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout,
      @NonNull FloatingActionButton primaryFab, @NonNull SwitchMaterial enableSwitch,
      @NonNull PtControlsView panTiltControls, @NonNull FloatingActionButton secondaryFab,
      @NonNull MotionZoneResizableMaskView motionZoneMaskView, @NonNull FrameLayout previewFrame,
      @NonNull SurfaceView previewSurface) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.primaryFab = primaryFab;
    this.enableSwitch = enableSwitch;
    this.panTiltControls = panTiltControls;
    this.secondaryFab = secondaryFab;
    this.motionZoneMaskView = motionZoneMaskView;
    this.previewFrame = previewFrame;
    this.previewSurface = previewSurface;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMotionZoneConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params at this point; attaching is left to the
    // addView call below, so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_motion_zone_configuration, parent, false);
    // Asking to attach requires a non-null parent, since addView is invoked on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotionZoneConfigurationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.image_view;
      // The found view is cast to the declared variable type, so a view of another class under
      // image_view throws ClassCastException instead of being reported as missing.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_fab;
      FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
      if (primaryFab == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      SwitchMaterial enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.pan_tilt_controls;
      PtControlsView panTiltControls = ViewBindings.findChildViewById(rootView, id);
      if (panTiltControls == null) {
        break missingId;
      }

      id = R.id.secondary_fab;
      FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFab == null) {
        break missingId;
      }

      id = R.id.motion_zone_mask_view;
      MotionZoneResizableMaskView motionZoneMaskView = ViewBindings.findChildViewById(rootView, id);
      if (motionZoneMaskView == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      // preview_surface is checked last, so a missing surface is reported only after the other
      // eight views have all been found.
      id = R.id.preview_surface;
      SurfaceView previewSurface = ViewBindings.findChildViewById(rootView, id);
      if (previewSurface == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; a layout whose root has a different type throws
      // ClassCastException on this cast.
      return new FragmentMotionZoneConfigurationBinding((CoordinatorLayout) rootView, imageView,
          contentLayout, primaryFab, enableSwitch, panTiltControls, secondaryFab,
          motionZoneMaskView, previewFrame, previewSurface);
    }
    // id keeps the value of the failed step. For example, if motion_zone_mask_view is absent, the
    // lookups stop there and the message carries that name; preview_frame and preview_surface are
    // not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
