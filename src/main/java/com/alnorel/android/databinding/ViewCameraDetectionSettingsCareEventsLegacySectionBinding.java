/*
 * Binds a LinearLayout whose children include two CareEventsSettingView rows and a
 * MaterialTextView title, exposing them as final fields. inflate creates the tree detached,
 * optionally adds it to parent, and defers to bind, so both entry points share one lookup path.
 * bind resolves the three children in declared order and throws NullPointerException naming the
 * first id it cannot find, so a returned binding never holds a null view.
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

public final class ViewCameraDetectionSettingsCareEventsLegacySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CareEventsSettingView firstCareEventSetting;

  @NonNull
  public final CareEventsSettingView secondCareEventSetting;

  @NonNull
  public final MaterialTextView sectionTitle;

  private ViewCameraDetectionSettingsCareEventsLegacySectionBinding(@NonNull LinearLayout rootView,
      @NonNull CareEventsSettingView firstCareEventSetting,
      @NonNull CareEventsSettingView secondCareEventSetting,
      @NonNull MaterialTextView sectionTitle) {
    this.rootView = rootView;
    this.firstCareEventSetting = firstCareEventSetting;
    this.secondCareEventSetting = secondCareEventSetting;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraDetectionSettingsCareEventsLegacySectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params derived from
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131558869, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraDetectionSettingsCareEventsLegacySectionBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The three lookups stop at the first null. A tree that has the title but lacks the second
      // row reports 2131362175 and never reaches the title check.
      id = 2131362174;
      CareEventsSettingView firstCareEventSetting = ViewBindings.findChildViewById(rootView, id);
      if (firstCareEventSetting == null) {
        break missingId;
      }

      id = 2131362175;
      CareEventsSettingView secondCareEventSetting = ViewBindings.findChildViewById(rootView, id);
      if (secondCareEventSetting == null) {
        break missingId;
      }

      id = 2131362179;
      MaterialTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all three
      // children were found.
      return new ViewCameraDetectionSettingsCareEventsLegacySectionBinding((LinearLayout) rootView,
          firstCareEventSetting, secondCareEventSetting, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
