/*
 * Binds the fragment_camera_detection_settings_care_events layout, whose ConstraintLayout root
 * holds a toolbar, a notification view and three groups of settings views. inflate builds the view
 * tree and passes its root to bind. bind looks up the twelve child views by ID, in field order,
 * and returns a binding only if all of them are present. Callers then reach the legacy, motion and
 * sound views through public final fields that never change.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotificationView;
import com.alnorel.android.screens.camera.settings.detection.careevents.legacy.CameraDetectionSettingsCareEventsLegacySectionView;
import com.alnorel.android.screens.camera.settings.detection.careevents.motion.CameraDetectionSettingsCareEventsMotionSectionView;
import com.alnorel.android.screens.camera.settings.detection.careevents.sound.CameraDetectionSettingsCareEventsSoundSectionView;
import com.alnorel.android.ui.settings.SwitchSettingView;

public final class FragmentCameraDetectionSettingsCareEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout legacyContainer;

  @NonNull
  public final SwitchSettingView legacySwitch;

  @NonNull
  public final View legacyDivider;

  @NonNull
  public final InlinedNotificationView notification;

  @NonNull
  public final CameraDetectionSettingsCareEventsLegacySectionView legacySection;

  @NonNull
  public final FrameLayout motionContainer;

  @NonNull
  public final CameraDetectionSettingsCareEventsMotionSectionView motionSection;

  @NonNull
  public final LinearLayout soundContainer;

  @NonNull
  public final SwitchSettingView soundSwitch;

  @NonNull
  public final View soundDivider;

  @NonNull
  public final CameraDetectionSettingsCareEventsSoundSectionView soundSection;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind. The three section views have distinct types, but
   * several other arguments share one: two LinearLayout containers, two SwitchSettingView switches
   * and two plain View dividers. The legacy and sound arguments of the same type must stay in
   * order, or the compiler cannot catch a swap.
   */
  private FragmentCameraDetectionSettingsCareEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout legacyContainer, @NonNull SwitchSettingView legacySwitch,
      @NonNull View legacyDivider, @NonNull InlinedNotificationView notification,
      @NonNull CameraDetectionSettingsCareEventsLegacySectionView legacySection,
      @NonNull FrameLayout motionContainer,
      @NonNull CameraDetectionSettingsCareEventsMotionSectionView motionSection,
      @NonNull LinearLayout soundContainer, @NonNull SwitchSettingView soundSwitch,
      @NonNull View soundDivider,
      @NonNull CameraDetectionSettingsCareEventsSoundSectionView soundSection,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.legacyContainer = legacyContainer;
    this.legacySwitch = legacySwitch;
    this.legacyDivider = legacyDivider;
    this.notification = notification;
    this.legacySection = legacySection;
    this.motionContainer = motionContainer;
    this.motionSection = motionSection;
    this.soundContainer = soundContainer;
    this.soundSwitch = soundSwitch;
    this.soundDivider = soundDivider;
    this.soundSection = soundSection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraDetectionSettingsCareEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only provides layout parameters for the root. The
    // view is added below only when attachToParent is true, and in that case a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_camera_detection_settings_care_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraDetectionSettingsCareEventsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups cover the legacy views, then notification, legacySection, the motion views, the
    // sound views and finally toolbar. id is assigned before each lookup, so when any lookup
    // returns null and breaks out, id still names that view. If several are missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.legacyContainer;
      LinearLayout legacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (legacyContainer == null) {
        break missingId;
      }

      id = R.id.legacySwitch;
      SwitchSettingView legacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (legacySwitch == null) {
        break missingId;
      }

      id = R.id.legacyDivider;
      View legacyDivider = ViewBindings.findChildViewById(rootView, id);
      if (legacyDivider == null) {
        break missingId;
      }

      id = R.id.notification;
      // notification is looked up between legacyDivider and legacySection, so that order decides
      // which ID is reported when more than one of these views is missing.
      InlinedNotificationView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.legacySection;
      CameraDetectionSettingsCareEventsLegacySectionView legacySection = ViewBindings.findChildViewById(rootView, id);
      if (legacySection == null) {
        break missingId;
      }

      // The motion group has only a FrameLayout container and its section view, while the legacy
      // and sound groups each also require a switch and a divider.
      id = R.id.motionContainer;
      FrameLayout motionContainer = ViewBindings.findChildViewById(rootView, id);
      if (motionContainer == null) {
        break missingId;
      }

      id = R.id.motionSection;
      CameraDetectionSettingsCareEventsMotionSectionView motionSection = ViewBindings.findChildViewById(rootView, id);
      if (motionSection == null) {
        break missingId;
      }

      id = R.id.soundContainer;
      LinearLayout soundContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundContainer == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      SwitchSettingView soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.soundDivider;
      View soundDivider = ViewBindings.findChildViewById(rootView, id);
      if (soundDivider == null) {
        break missingId;
      }

      id = R.id.soundSection;
      CameraDetectionSettingsCareEventsSoundSectionView soundSection = ViewBindings.findChildViewById(rootView, id);
      if (soundSection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // twelve lookups have succeeded.
      return new FragmentCameraDetectionSettingsCareEventsBinding((ConstraintLayout) rootView,
          legacyContainer, legacySwitch, legacyDivider, notification, legacySection,
          motionContainer, motionSection, soundContainer, soundSwitch, soundDivider, soundSection,
          toolbar);
    }
    // Only a break reaches this point. getResourceName turns the stored numeric ID into its
    // resource name; if only soundDivider were absent, for example, the message would end with the
    // resource name of R.id.soundDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
