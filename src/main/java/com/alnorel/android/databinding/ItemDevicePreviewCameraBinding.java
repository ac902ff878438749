/*
 * Gives typed access to the fourteen views of one camera card: the status button, the icons, the
 * texts, the status animation and two plain views, all beneath a MaterialCardView root. Callers
 * either inflate the item layout, which then goes through bind, or call bind on a view already
 * inflated. bind resolves each id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. Success creates one holder whose references are fixed.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnorel.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the camera card of the home device list (layout item_device_preview_camera).
 */
public final class ItemDevicePreviewCameraBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as MaterialCardView
   * rather than plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button bDeviceStatusAction;

  @NonNull
  public final ImageView ivAlexaStatus;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCareStatus;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivNetworkQualityIndicator;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvSharedStatus;

  @NonNull
  public final TextView tvSnapshotTimestamp;

  @NonNull
  public final LottieAnimationView vDeviceStatusAnimation;

  /**
   * Declared as plain View, so any view type under this id satisfies bind, and only View methods
   * are available on it.
   */
  @NonNull
  public final View vReorderingOverlay;

  @NonNull
  public final View vSubtitleSeparator;

  private ItemDevicePreviewCameraBinding(@NonNull MaterialCardView rootView,
      @NonNull Button bDeviceStatusAction,
      @NonNull ImageView ivAlexaStatus,
      @NonNull ImageView ivBackground,
      @NonNull ImageView ivCareStatus,
      @NonNull ImageView ivDevice,
      @NonNull ImageView ivNetworkQualityIndicator,
      @NonNull ImageView ivPlay,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvSharedStatus,
      @NonNull TextView tvSnapshotTimestamp,
      @NonNull LottieAnimationView vDeviceStatusAnimation,
      @NonNull View vReorderingOverlay,
      @NonNull View vSubtitleSeparator) {
    this.rootView = rootView;
    this.bDeviceStatusAction = bDeviceStatusAction;
    this.ivAlexaStatus = ivAlexaStatus;
    this.ivBackground = ivBackground;
    this.ivCareStatus = ivCareStatus;
    this.ivDevice = ivDevice;
    this.ivNetworkQualityIndicator = ivNetworkQualityIndicator;
    this.ivPlay = ivPlay;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvSharedStatus = tvSharedStatus;
    this.tvSnapshotTimestamp = tvSnapshotTimestamp;
    this.vDeviceStatusAnimation = vDeviceStatusAnimation;
    this.vReorderingOverlay = vReorderingOverlay;
    this.vSubtitleSeparator = vSubtitleSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicePreviewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach; the root then has no layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicePreviewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the card root itself rather than the
    // parent. The parent, when given, still supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_device_preview_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicePreviewCameraBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and id is set before each one so that a break leaves
    // it pointing at the failing view. For example, if only tv_device_status is absent, the first
    // eight lookups succeed and the message names tv_device_status.
    missingId: {
      id = R.id.b_device_status_action;
      Button bDeviceStatusAction = ViewBindings.findChildViewById(rootView, id);
      if (bDeviceStatusAction == null) {
        break missingId;
      }

      id = R.id.iv_alexa_status;
      ImageView ivAlexaStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAlexaStatus == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_care_status;
      ImageView ivCareStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCareStatus == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_network_quality_indicator;
      ImageView ivNetworkQualityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkQualityIndicator == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_shared_status;
      TextView tvSharedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedStatus == null) {
        break missingId;
      }

      id = R.id.tv_snapshot_timestamp;
      TextView tvSnapshotTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapshotTimestamp == null) {
        break missingId;
      }

      id = R.id.v_device_status_animation;
      // The typed lookup takes its view class from the local variable, so a view of another class
      // under this id surfaces as a ClassCastException rather than through the null check.
      LottieAnimationView vDeviceStatusAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vDeviceStatusAnimation == null) {
        break missingId;
      }

      id = R.id.v_reordering_overlay;
      View vReorderingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vReorderingOverlay == null) {
        break missingId;
      }

      id = R.id.v_subtitle_separator;
      View vSubtitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSubtitleSeparator == null) {
        break missingId;
      }

      // All fourteen views were found at this point. The root cast requires a MaterialCardView,
      // and the argument order must match the constructor's parameters because several share a
      // type.
      return new ItemDevicePreviewCameraBinding((MaterialCardView) rootView, bDeviceStatusAction, ivAlexaStatus, ivBackground, ivCareStatus, ivDevice, ivNetworkQualityIndicator, ivPlay, tvDeviceName, tvDeviceStatus, tvSharedStatus, tvSnapshotTimestamp, vDeviceStatusAnimation, vReorderingOverlay, vSubtitleSeparator);
    }
    // Reached only through a break: resolves the numeric id to its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
