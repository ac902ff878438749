/*
 * Gives typed access to the views of the same_place_wifi_count_selection layout: two number fields
 * and the cancel and save buttons, under a LinearLayout root. inflate inflates the layout and
 * hands its root to bind; bind can also be called on a view inflated elsewhere from this layout.
 * bind builds the binding only when all four children are found by ID, and otherwise throws naming
 * the first missing one.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Binds same_place_wifi_count_selection: the Wi-Fi count used for positioning and its reporting interval, with cancel and save buttons.
 */
public final class SamePlaceWifiCountSelectionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWifiCountToUseForPositioning;

  @NonNull
  public final EditText etWifiCountToUseForPositioningReportingInterval;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * Private. Only bind constructs it, after each view has been checked for null.
   */
  private SamePlaceWifiCountSelectionBinding(@NonNull LinearLayout rootView, @NonNull EditText etWifiCountToUseForPositioning, @NonNull EditText etWifiCountToUseForPositioningReportingInterval, @NonNull Button btnCancel, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.etWifiCountToUseForPositioning = etWifiCountToUseForPositioning;
    this.etWifiCountToUseForPositioningReportingInterval = etWifiCountToUseForPositioningReportingInterval;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamePlaceWifiCountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamePlaceWifiCountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards makes the returned view the inflated root
    // rather than the parent. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.same_place_wifi_count_selection, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamePlaceWifiCountSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in the
      // sequence is reported.
      id = R.id.et_wifi_count_to_use_for_positioning;
      EditText etWifiCountToUseForPositioning = ViewBindings.findChildViewById(rootView, id);
      if (etWifiCountToUseForPositioning == null) {
        break missingId;
      }

      id = R.id.et_wifi_count_to_use_for_positioning_reporting_interval;
      EditText etWifiCountToUseForPositioningReportingInterval = ViewBindings.findChildViewById(rootView, id);
      if (etWifiCountToUseForPositioningReportingInterval == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SamePlaceWifiCountSelectionBinding((LinearLayout) rootView, etWifiCountToUseForPositioning, etWifiCountToUseForPositioningReportingInterval, btnCancel, btnSave);
    }
    // Maps the ID still held in id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
