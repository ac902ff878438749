/*
 * Binds a LinearLayout holding fourteen CareEventsSettingView rows and a MaterialTextView section
 * title, giving each its own public final field. inflate builds the tree from a layout resource
 * and routes it through bind. bind finds each child by id, stops at the first one absent, and
 * throws with its resource name. Fields, constructor parameters and lookups all follow one
 * ordering of names, in which motionSetting10 to motionSetting14 sort between motionSetting1 and
 * motionSetting2.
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

public final class ViewCameraDetectionSettingsCareEventsMotionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fourteen row fields are plain references set once in the constructor. The binding never
   * reads the tree again, so a view removed later stays referenced here.
   */
  @NonNull
  public final CareEventsSettingView motionSetting1;

  @NonNull
  public final CareEventsSettingView motionSetting10;

  @NonNull
  public final CareEventsSettingView motionSetting11;

  @NonNull
  public final CareEventsSettingView motionSetting12;

  @NonNull
  public final CareEventsSettingView motionSetting13;

  @NonNull
  public final CareEventsSettingView motionSetting14;

  @NonNull
  public final CareEventsSettingView motionSetting2;

  @NonNull
  public final CareEventsSettingView motionSetting3;

  @NonNull
  public final CareEventsSettingView motionSetting4;

  @NonNull
  public final CareEventsSettingView motionSetting5;

  @NonNull
  public final CareEventsSettingView motionSetting6;

  @NonNull
  public final CareEventsSettingView motionSetting7;

  @NonNull
  public final CareEventsSettingView motionSetting8;

  @NonNull
  public final CareEventsSettingView motionSetting9;

  @NonNull
  public final MaterialTextView sectionTitle;

  /**
   * The parameter list runs 1, then 10 through 14, then 2 through 9. Because every row shares one
   * type, a call passing them in numeric order would compile but bind most fields to the wrong
   * row.
   */
  private ViewCameraDetectionSettingsCareEventsMotionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CareEventsSettingView motionSetting1,
      @NonNull CareEventsSettingView motionSetting10,
      @NonNull CareEventsSettingView motionSetting11,
      @NonNull CareEventsSettingView motionSetting12,
      @NonNull CareEventsSettingView motionSetting13,
      @NonNull CareEventsSettingView motionSetting14, @NonNull CareEventsSettingView motionSetting2,
      @NonNull CareEventsSettingView motionSetting3, @NonNull CareEventsSettingView motionSetting4,
      @NonNull CareEventsSettingView motionSetting5, @NonNull CareEventsSettingView motionSetting6,
      @NonNull CareEventsSettingView motionSetting7, @NonNull CareEventsSettingView motionSetting8,
      @NonNull CareEventsSettingView motionSetting9, @NonNull MaterialTextView sectionTitle) {
    // Every field is final and assigned once here, so the set of views is fixed for the binding's
    // lifetime.
    this.rootView = rootView;
    this.motionSetting1 = motionSetting1;
    this.motionSetting10 = motionSetting10;
    this.motionSetting11 = motionSetting11;
    this.motionSetting12 = motionSetting12;
    this.motionSetting13 = motionSetting13;
    this.motionSetting14 = motionSetting14;
    this.motionSetting2 = motionSetting2;
    this.motionSetting3 = motionSetting3;
    this.motionSetting4 = motionSetting4;
    this.motionSetting5 = motionSetting5;
    this.motionSetting6 = motionSetting6;
    this.motionSetting7 = motionSetting7;
    this.motionSetting8 = motionSetting8;
    this.motionSetting9 = motionSetting9;
    this.sectionTitle = sectionTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraDetectionSettingsCareEventsMotionSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558870, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraDetectionSettingsCareEventsMotionSectionBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow the name order, not the numeric one. If both motionSetting2 and
      // motionSetting10 are missing, the block breaks at motionSetting10 with id 2131362181, so
      // the error names that resource.
      id = 2131362178;
      CareEventsSettingView motionSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting1 == null) {
        break missingId;
      }

      id = 2131362181;
      CareEventsSettingView motionSetting10 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting10 == null) {
        break missingId;
      }

      id = 2131362183;
      CareEventsSettingView motionSetting11 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting11 == null) {
        break missingId;
      }

      id = 2131362184;
      CareEventsSettingView motionSetting12 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting12 == null) {
        break missingId;
      }

      id = 2131362185;
      CareEventsSettingView motionSetting13 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting13 == null) {
        break missingId;
      }

      id = 2131362186;
      CareEventsSettingView motionSetting14 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting14 == null) {
        break missingId;
      }

      id = 2131362187;
      CareEventsSettingView motionSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting2 == null) {
        break missingId;
      }

      id = 2131362188;
      CareEventsSettingView motionSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting3 == null) {
        break missingId;
      }

      id = 2131362189;
      CareEventsSettingView motionSetting4 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting4 == null) {
        break missingId;
      }

      id = 2131362190;
      CareEventsSettingView motionSetting5 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting5 == null) {
        break missingId;
      }

      id = 2131362191;
      CareEventsSettingView motionSetting6 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting6 == null) {
        break missingId;
      }

      id = 2131362192;
      CareEventsSettingView motionSetting7 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting7 == null) {
        break missingId;
      }

      id = 2131362193;
      CareEventsSettingView motionSetting8 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting8 == null) {
        break missingId;
      }

      id = 2131362194;
      CareEventsSettingView motionSetting9 = ViewBindings.findChildViewById(rootView, id);
      if (motionSetting9 == null) {
        break missingId;
      }

      // The title is looked up last, so a missing title is reported only when all fourteen rows
      // were found.
      id = 2131362195;
      MaterialTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Arguments repeat the parameter order exactly. The LinearLayout cast throws
      // ClassCastException if the bound root has any other type.
      return new ViewCameraDetectionSettingsCareEventsMotionSectionBinding((LinearLayout) rootView,
          motionSetting1, motionSetting10, motionSetting11, motionSetting12, motionSetting13,
          motionSetting14, motionSetting2, motionSetting3, motionSetting4, motionSetting5,
          motionSetting6, motionSetting7, motionSetting8, motionSetting9, sectionTitle);
    }
    // Reached only by a break, so id holds the last value assigned before the failed lookup.
    // getResourceName turns it into the readable package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
