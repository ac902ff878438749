/*
 * Binds the camera detection settings layout: it inflates the layout, looks up each required child
 * by ID and holds the views in final fields for the screen's code. Instances come from inflate,
 * which always calls bind, or from bind alone for a view that is already inflated. bind checks
 * children in a fixed order and throws at the first one that is absent, so every field of a built
 * instance is set.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.detection.view.CameraDetectionSettingsRepeatTrialView;
import com.alnorel.android.screens.camera.settings.detection.view.CameraDetectionSettingsToggleView;
import com.alnorel.android.screens.camera.settings.detection.view.CameraDetectionSettingsUpgradeNowView;
import com.alnorel.android.screens.camera.settings.detection.view.CameraMotionAndSoundDetectionView;
import com.alnorel.android.screens.camera.settings.detection.view.MotionSensitivityView;
import com.alnorel.android.screens.camera.settings.detection.view.NotificationFrequencyView;
import com.alnorel.android.ui.settings.SettingsItemView;
import com.alnorel.android.ui.settings.SwitchSettingView;

public final class ActivityCameraDetectionSettingsBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind passes the same root view for this field and for containerLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final CameraMotionAndSoundDetectionView motionAndSoundDetection;

  @NonNull
  public final SettingsItemView detectionSettingsItem;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final CameraDetectionSettingsToggleView detectionToggleView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final SwitchSettingView switchSetting;

  @NonNull
  public final MotionSensitivityView motionSensitivity;

  @NonNull
  public final NotificationFrequencyView notificationFrequency;

  @NonNull
  public final CameraDetectionSettingsRepeatTrialView repeatTrial;

  @NonNull
  public final SettingsItemView repeatSettingsItem;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CameraDetectionSettingsUpgradeNowView upgradeNow;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityCameraDetectionSettingsBinding(@NonNull FrameLayout rootLayout,
      @NonNull CameraMotionAndSoundDetectionView motionAndSoundDetection,
      @NonNull SettingsItemView detectionSettingsItem,
      @NonNull MaterialTextView descriptionText,
      @NonNull CameraDetectionSettingsToggleView detectionToggleView,
      @NonNull FrameLayout containerLayout,
      @NonNull SwitchSettingView switchSetting,
      @NonNull MotionSensitivityView motionSensitivity,
      @NonNull NotificationFrequencyView notificationFrequency,
      @NonNull CameraDetectionSettingsRepeatTrialView repeatTrial,
      @NonNull SettingsItemView repeatSettingsItem, @NonNull MaterialTextView titleText,
      @NonNull MaterialToolbar toolbar, @NonNull CameraDetectionSettingsUpgradeNowView upgradeNow) {
    this.rootLayout = rootLayout;
    this.motionAndSoundDetection = motionAndSoundDetection;
    this.detectionSettingsItem = detectionSettingsItem;
    this.descriptionText = descriptionText;
    this.detectionToggleView = detectionToggleView;
    this.containerLayout = containerLayout;
    this.switchSetting = switchSetting;
    this.motionSensitivity = motionSensitivity;
    this.notificationFrequency = notificationFrequency;
    this.repeatTrial = repeatTrial;
    this.repeatSettingsItem = repeatSettingsItem;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.upgradeNow = upgradeNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCameraDetectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraDetectionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout params, with attachToParent fixed at
    // false; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_camera_detection_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraDetectionSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself, and
    // its result is cast to each declared type, so a view of another class under a listed ID
    // throws ClassCastException.
    missingId: {
      id = R.id.motion_and_sound_detection;
      CameraMotionAndSoundDetectionView motionAndSoundDetection = ViewBindings.findChildViewById(rootView, id);
      if (motionAndSoundDetection == null) {
        break missingId;
      }

      id = R.id.detection_settings_item;
      SettingsItemView detectionSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (detectionSettingsItem == null) {
        break missingId;
      }

      id = R.id.description_text;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.detection_toggle_view;
      CameraDetectionSettingsToggleView detectionToggleView = ViewBindings.findChildViewById(rootView, id);
      if (detectionToggleView == null) {
        break missingId;
      }

      // The root doubles as containerLayout and must be a FrameLayout, or this cast throws
      // ClassCastException; no lookup happens, so id is not updated here.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.switch_setting;
      SwitchSettingView switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      id = R.id.motion_sensitivity;
      MotionSensitivityView motionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (motionSensitivity == null) {
        break missingId;
      }

      id = R.id.notification_frequency;
      NotificationFrequencyView notificationFrequency = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrequency == null) {
        break missingId;
      }

      id = R.id.repeat_trial;
      CameraDetectionSettingsRepeatTrialView repeatTrial = ViewBindings.findChildViewById(rootView, id);
      if (repeatTrial == null) {
        break missingId;
      }

      id = R.id.repeat_settings_item;
      SettingsItemView repeatSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (repeatSettingsItem == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upgrade_now;
      CameraDetectionSettingsUpgradeNowView upgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNow == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the constructor's parameters are
      // positional, so the arguments must stay in exactly this order.
      return new ActivityCameraDetectionSettingsBinding((FrameLayout) rootView,
          motionAndSoundDetection, detectionSettingsItem, descriptionText, detectionToggleView,
          containerLayout, switchSetting, motionSensitivity, notificationFrequency, repeatTrial,
          repeatSettingsItem, titleText, toolbar, upgradeNow);
    }
    // Reached only through a break, with id naming the first missing view. For example, if
    // switch_setting is absent while the four views checked before it exist, the checks stop there
    // and getResourceName yields a name of the form package:id/switch_setting for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout that lacks a required view; views after the missing one are
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
