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
import com.google.android.material.textfield.TextInputLayout;

import com.alnorel.android.R;

/**
 * Binds fragment_wifi_zone_pin_location: the map with the Wi-Fi spot picker and its buttons, and the bottom sheet with the zone's name, address and actions.
 */
public final class FragmentWifiZonePinLocationBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final MapZonePickerView vWifiSpotPicker;

  @NonNull
  public final View vMapTouchOverlay;

  @NonNull
  public final ImageButton bMapType;

  @NonNull
  public final ImageButton bCurrentLocation;

  @NonNull
  public final NestedScrollView nsvBottomSheet;

  @NonNull
  public final LinearLayout clSheetContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bSave;

  private FragmentWifiZonePinLocationBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout flMap, @NonNull MapZonePickerView vWifiSpotPicker, @NonNull View vMapTouchOverlay, @NonNull ImageButton bMapType, @NonNull ImageButton bCurrentLocation, @NonNull NestedScrollView nsvBottomSheet, @NonNull LinearLayout clSheetContent, @NonNull ImageView ivDelete, @NonNull TextInputLayout tilName, @NonNull EditText etName, @NonNull TextView tvAddressTitle, @NonNull TextView tvAddress, @NonNull Button bCancel, @NonNull Button bSave) {
    this.rootView = rootView;
    this.flMap = flMap;
    this.vWifiSpotPicker = vWifiSpotPicker;
    this.vMapTouchOverlay = vMapTouchOverlay;
    this.bMapType = bMapType;
    this.bCurrentLocation = bCurrentLocation;
    this.nsvBottomSheet = nsvBottomSheet;
    this.clSheetContent = clSheetContent;
    this.ivDelete = ivDelete;
    this.tilName = tilName;
    this.etName = etName;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddress = tvAddress;
    this.bCancel = bCancel;
    this.bSave = bSave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiZonePinLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiZonePinLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_zone_pin_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiZonePinLocationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.v_wifi_spot_picker;
      MapZonePickerView vWifiSpotPicker = ViewBindings.findChildViewById(rootView, id);
      if (vWifiSpotPicker == null) {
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

      id = R.id.b_current_location;
      ImageButton bCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (bCurrentLocation == null) {
        break missingId;
      }

      id = R.id.nsv_bottom_sheet;
      NestedScrollView nsvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (nsvBottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_sheet_content;
      LinearLayout clSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (clSheetContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      return new FragmentWifiZonePinLocationBinding((CoordinatorLayout) rootView, flMap, vWifiSpotPicker, vMapTouchOverlay, bMapType, bCurrentLocation, nsvBottomSheet, clSheetContent, ivDelete, tilName, etName, tvAddressTitle, tvAddress, bCancel, bSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
