/*
 * Builds a typed handle on the virtual fence editor layout: a map area with the zone picker, a
 * touch overlay and two map buttons, plus a bottom sheet holding the title, delete icon, name
 * field, two zone type labels, cancel and save buttons, and a loading overlay. Both inflate
 * overloads pass the inflated root to bind, which runs sixteen child lookups in declaration order
 * and throws on the first missing one. Holding an instance therefore means every field refers to a
 * view present in the layout. getRoot returns the CoordinatorLayout that bind received.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.common.maps.MapZonePickerView;
import com.alnorel.tracker.settings.LayoutLoadingBinding;

import com.alnorel.android.R;

/**
 * Binds activity_virtual_fence_management: the map with the zone picker, its buttons, and the bottom sheet with the zone's name, type and actions.
 */
public final class ActivityVirtualFenceManagementBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; bind fills it by casting its argument to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * The zone picker lives inside mapContainer in the layout, but bind looks it up from the root,
   * so it is found wherever it sits among the root's descendants.
   */
  @NonNull
  public final MapZonePickerView vVirtualFencePicker;

  /**
   * Typed as a plain View because only its presence and ID matter to this binding; no subclass is
   * required.
   */
  @NonNull
  public final View vMapTouchOverlay;

  @NonNull
  public final ImageButton bMapType;

  @NonNull
  public final ImageButton bUserLocation;

  /**
   * The sheet and its LinearLayout content are two separate required views; bind fails if either
   * ID is absent.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivDelete;

  /**
   * The zone name field; holding it as EditText lets callers read and set the text without a cast.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout zoneTypeContainer;

  /**
   * The two zone type choices are plain TextViews; bind requires both the safe-zone and no-go-zone
   * labels as well as their container.
   */
  @NonNull
  public final TextView tvTypeSafeZone;

  @NonNull
  public final TextView tvTypeNoGoZone;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bSave;

  /**
   * Nested binding for the included loading layout, through which that layout's own views are
   * reached.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private ActivityVirtualFenceManagementBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout mapContainer, @NonNull MapZonePickerView vVirtualFencePicker, @NonNull View vMapTouchOverlay, @NonNull ImageButton bMapType, @NonNull ImageButton bUserLocation, @NonNull NestedScrollView bottomSheet, @NonNull LinearLayout bottomSheetContent, @NonNull TextView tvTitle, @NonNull ImageView ivDelete, @NonNull EditText etName, @NonNull LinearLayout zoneTypeContainer, @NonNull TextView tvTypeSafeZone, @NonNull TextView tvTypeNoGoZone, @NonNull Button bCancel, @NonNull Button bSave, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.vVirtualFencePicker = vVirtualFencePicker;
    this.vMapTouchOverlay = vMapTouchOverlay;
    this.bMapType = bMapType;
    this.bUserLocation = bUserLocation;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContent = bottomSheetContent;
    this.tvTitle = tvTitle;
    this.ivDelete = ivDelete;
    this.etName = etName;
    this.zoneTypeContainer = zoneTypeContainer;
    this.tvTypeSafeZone = tvTypeSafeZone;
    this.tvTypeNoGoZone = tvTypeNoGoZone;
    this.bCancel = bCancel;
    this.bSave = bSave;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualFenceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, since the inflater has no
    // container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualFenceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, because attaching here would make
    // inflate return the parent rather than the layout root bind expects.
    View root = inflater.inflate(R.layout.activity_virtual_fence_management, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualFenceManagementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // Lookups follow this order, so when several views are absent only the earliest is named; a
      // layout missing both map_container and b_save reports map_container.
      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.v_virtual_fence_picker;
      MapZonePickerView vVirtualFencePicker = ViewBindings.findChildViewById(rootView, id);
      if (vVirtualFencePicker == null) {
        break missingId;
      }

      id = R.id.v_map_touch_overlay;
      View vMapTouchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vMapTouchOverlay == null) {
        break missingId;
      }

      id = R.id.b_map_type;
      ImageButton bMapType = ViewBindings.findChildViewById(rootView, id);
      if (bMapType == null) {
        break missingId;
      }

      id = R.id.b_user_location;
      ImageButton bUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (bUserLocation == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_content;
      LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.zone_type_container;
      LinearLayout zoneTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneTypeContainer == null) {
        break missingId;
      }

      id = R.id.tv_type_safe_zone;
      TextView tvTypeSafeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSafeZone == null) {
        break missingId;
      }

      id = R.id.tv_type_no_go_zone;
      TextView tvTypeNoGoZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNoGoZone == null) {
        break missingId;
      }

      id = R.id.b_cancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Taken as a plain View and then wrapped by LayoutLoadingBinding, leaving the included
      // layout's root type to that binding.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);

      // The CoordinatorLayout cast runs only after all sixteen lookups pass, so a wrongly typed
      // root fails with ClassCastException instead of the missing-view message.
      return new ActivityVirtualFenceManagementBinding((CoordinatorLayout) rootView, mapContainer, vVirtualFencePicker, vMapTouchOverlay, bMapType, bUserLocation, bottomSheet, bottomSheetContent, tvTitle, ivDelete, etName, zoneTypeContainer, tvTypeSafeZone, tvTypeNoGoZone, bCancel, bSave, loadingLayout);
    }
    // Resolves the failed ID to a full name, for example package:id/et_name, so the exception text
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
