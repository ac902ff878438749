/*
 * Binds a LinearLayout holding five CareEventsSettingView rows and a MaterialTextView section
 * title. inflate produces the tree and hands it to bind. bind looks up the six children in order
 * and either builds the binding with all of them or throws NullPointerException naming the first
 * absent id.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.screens.camera.settings.detection.careevents.CareEventsSettingView;

public final class ViewCameraDetectionSettingsCareEventsSoundSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CareEventsSettingView soundSetting1;

  @NonNull
  public final CareEventsSettingView soundSetting2;

  @NonNull
  public final CareEventsSettingView soundSetting3;

  @NonNull
  public final CareEventsSettingView soundSetting4;

  @NonNull
  public final CareEventsSettingView soundSetting5;

  @NonNull
  public final MaterialTextView sectionTitle;

  /**
   * Five parameters share the CareEventsSettingView type, so only their position ties each one to
   * its field. bind passes them in the same 1 to 5 order.
   */
  private ViewCameraDetectionSettingsCareEventsSoundSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CareEventsSettingView soundSetting1,
      @NonNull CareEventsSettingView soundSetting2, @NonNull CareEventsSettingView soundSetting3,
      @NonNull CareEventsSettingView soundSetting4, @NonNull CareEventsSettingView soundSetting5,
      @NonNull MaterialTextView sectionTitle) {
    this.rootView = rootView;
    this.soundSetting1 = soundSetting1;
    this.soundSetting2 = soundSetting2;
    this.soundSetting3 = soundSetting3;
    this.soundSetting4 = soundSetting4;
    this.soundSetting5 = soundSetting5;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraDetectionSettingsCareEventsSoundSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root comes back detached and parent only shapes its layout
    // params. With true, a non-null parent is required.
    View root = inflater.inflate(2131558871, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraDetectionSettingsCareEventsSoundSectionBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131362173;
      CareEventsSettingView soundSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (soundSetting1 == null) {
        break missingId;
      }

      id = 2131362176;
      CareEventsSettingView soundSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (soundSetting2 == null) {
        break missingId;
      }

      // Order matters for the error. A tree lacking both soundSetting3 and sectionTitle breaks
      // here at 2131362177, and the title id is never tried.
      id = 2131362177;
      CareEventsSettingView soundSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (soundSetting3 == null) {
        break missingId;
      }

      // A child with the right id but another class fails at this assignment with
      // ClassCastException instead of taking the missing-view path.
      id = 2131362180;
      CareEventsSettingView soundSetting4 = ViewBindings.findChildViewById(rootView, id);
      if (soundSetting4 == null) {
        break missingId;
      }

      id = 2131362182;
      CareEventsSettingView soundSetting5 = ViewBindings.findChildViewById(rootView, id);
      if (soundSetting5 == null) {
        break missingId;
      }

      id = 2131362197;
      MaterialTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root cast runs only after all six children resolved. A root that is not a LinearLayout
      // throws ClassCastException.
      return new ViewCameraDetectionSettingsCareEventsSoundSectionBinding((LinearLayout) rootView,
          soundSetting1, soundSetting2, soundSetting3, soundSetting4, soundSetting5, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
