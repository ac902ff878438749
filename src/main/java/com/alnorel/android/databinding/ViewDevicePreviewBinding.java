/*
 * Binds a ConstraintLayout-rooted preview view tree of twenty-two required children, including
 * text views, images, a floating action button, a Lottie animation view and several
 * ConstraintLayout Group helpers. inflate builds the tree from a layout resource and hands it to
 * bind. bind resolves each child id in a fixed order, some as numeric literals and some as R.id
 * constants, then either constructs the binding or throws naming the first missing id. Callers
 * drive the preview through the public final fields, which are fixed after construction; Group
 * fields let whole sets of referenced views be shown or hidden at once.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ViewDevicePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material FloatingActionButton, so its type is checked only by the generic assignment in
   * bind, not by the null check.
   */
  @NonNull
  public final FloatingActionButton actionButton;

  /**
   * A ConstraintLayout Group holds no children of its own; changing its visibility applies to the
   * views it references, so toggling this field changes several views at once.
   */
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final Group messageGroup;

  /**
   * LottieAnimationView, from the Lottie library, plays animation files; bind only finds it and
   * sets up no animation.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView primaryLabel;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final MaterialTextView secondaryLabel;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView tertiaryLabel;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ImageView resumeLiveStreamIcon;

  @NonNull
  public final ImageView coverImage;

  /**
   * Like the other Group fields, this one is looked up by an R.id constant; bind treats it exactly
   * like the numeric-id views.
   */
  @NonNull
  public final Group cameraOfflineGroup;

  @NonNull
  public final MaterialTextView unknownStatusTitle;

  @NonNull
  public final Group firmwareUpdateGroup;

  @NonNull
  public final Group privacyModeOwnerGroup;

  @NonNull
  public final MaterialTextView privacyModeNonOwnerTitle;

  /**
   * There are nine MaterialTextView, six Group and five ImageView parameters, so a reordered
   * argument list still compiles but silently binds the wrong view; bind's call must follow this
   * exact order.
   */
  private ViewDevicePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionButton, @NonNull Group actionGroup,
      @NonNull Group contentGroup, @NonNull ImageView closeIcon, @NonNull ImageView deviceImage,
      @NonNull MaterialTextView footerText, @NonNull Group messageGroup,
      @NonNull LottieAnimationView loadingAnimation, @NonNull MaterialTextView messageText,
      @NonNull MaterialTextView primaryLabel, @NonNull ImageView previewImage,
      @NonNull MaterialTextView secondaryLabel, @NonNull MaterialTextView statusText,
      @NonNull MaterialTextView tertiaryLabel, @NonNull MaterialTextView titleText,
      @NonNull ImageView resumeLiveStreamIcon,
      @NonNull ImageView coverImage,
      @NonNull Group cameraOfflineGroup,
      @NonNull MaterialTextView unknownStatusTitle,
      @NonNull Group firmwareUpdateGroup,
      @NonNull Group privacyModeOwnerGroup,
      @NonNull MaterialTextView privacyModeNonOwnerTitle) {
    this.rootView = rootView;
    // Assignment order differs from parameter order, which does not matter here because each line
    // only stores a reference.
    this.resumeLiveStreamIcon = resumeLiveStreamIcon;
    this.coverImage = coverImage;
    this.cameraOfflineGroup = cameraOfflineGroup;
    this.unknownStatusTitle = unknownStatusTitle;
    this.firmwareUpdateGroup = firmwareUpdateGroup;
    this.privacyModeOwnerGroup = privacyModeOwnerGroup;
    this.privacyModeNonOwnerTitle = privacyModeNonOwnerTitle;
    this.actionButton = actionButton;
    this.actionGroup = actionGroup;
    this.contentGroup = contentGroup;
    this.closeIcon = closeIcon;
    this.deviceImage = deviceImage;
    this.footerText = footerText;
    this.messageGroup = messageGroup;
    this.loadingAnimation = loadingAnimation;
    this.messageText = messageText;
    this.primaryLabel = primaryLabel;
    this.previewImage = previewImage;
    this.secondaryLabel = secondaryLabel;
    this.statusText = statusText;
    this.tertiaryLabel = tertiaryLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDevicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root; parent then only supplies layout params,
    // and it must be non-null when attachToParent is true since addView is called on it.
    View root = inflater.inflate(2131558889, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDevicePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every lookup that returns null breaks out of this block with id still holding that lookup's
    // value; the code after the block reports it, so only the first absent view is named.
    missingId: {
      // The first fifteen lookups use numeric ids in ascending order; the order matters only for
      // which view is reported first.
      id = 2131362057;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362058;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362059;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362204;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362364;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = 2131362562;
      // The declared type comes from the generic return of findChildViewById, so a view of the
      // wrong class with this id fails at assignment rather than at the null check.
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = 2131362563;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362564;
      Group messageGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageGroup == null) {
        break missingId;
      }

      id = 2131363049;
      MaterialTextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = 2131363050;
      MaterialTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = 2131363051;
      MaterialTextView tertiaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryLabel == null) {
        break missingId;
      }

      // actionButton is resolved here, near the end of the numeric ids, even though it is the
      // first constructor argument after the root.
      id = 2131363052;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363053;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = 2131363110;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131363786;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // From here on the ids are R.id constants rather than literals; both are plain ints, so id
      // and the error message work the same way, for example reporting the cover_image resource
      // name if that view is missing.
      id = R.id.resume_live_stream_icon;
      ImageView resumeLiveStreamIcon = ViewBindings.findChildViewById(rootView, id);
      if (resumeLiveStreamIcon == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.camera_offline_group;
      Group cameraOfflineGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraOfflineGroup == null) {
        break missingId;
      }

      id = R.id.unknown_status_title;
      MaterialTextView unknownStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (unknownStatusTitle == null) {
        break missingId;
      }

      id = R.id.firmware_update_group;
      Group firmwareUpdateGroup = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateGroup == null) {
        break missingId;
      }

      id = R.id.privacy_mode_owner_group;
      Group privacyModeOwnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeOwnerGroup == null) {
        break missingId;
      }

      // This is the last required lookup; any layout variant without this view fails to bind even
      // when all twenty-one other views are present.
      id = R.id.privacy_mode_non_owner_title;
      MaterialTextView privacyModeNonOwnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeNonOwnerTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; the root must be
      // a ConstraintLayout or this cast throws ClassCastException.
      return new ViewDevicePreviewBinding((ConstraintLayout) rootView, actionButton, actionGroup,
          contentGroup, closeIcon, deviceImage, footerText, messageGroup, loadingAnimation,
          messageText, primaryLabel, previewImage, secondaryLabel, statusText, tertiaryLabel,
          titleText, resumeLiveStreamIcon, coverImage, cameraOfflineGroup, unknownStatusTitle, firmwareUpdateGroup, privacyModeOwnerGroup, privacyModeNonOwnerTitle);
    }
    // Reached only through a break, so getResourceName always gets the id that failed, whether it
    // came from a literal or an R.id constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
