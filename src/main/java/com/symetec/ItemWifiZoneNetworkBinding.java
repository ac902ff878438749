/*
 * Gives typed access to the signal icon, network name and selection button of one network row.
 * inflate builds item_wifi_zone_network and hands its root to bind, which requires all three
 * children, found in order. bind returns an immutable holder, and a missing child ends in an
 * exception naming its ID.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Binds item_wifi_zone_network: one network the tracker sees, its signal and whether it is chosen.
 */
public final class ItemWifiZoneNetworkBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final TextView tvSsid;

  /**
   * Declared as RadioButton, so callers get its checked state without a cast.
   */
  @NonNull
  public final RadioButton rbSelected;

  private ItemWifiZoneNetworkBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignal, @NonNull TextView tvSsid, @NonNull RadioButton rbSelected) {
    this.rootView = rootView;
    this.ivSignal = ivSignal;
    this.tvSsid = tvSsid;
    this.rbSelected = rbSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiZoneNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiZoneNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row root, not the parent; the parent still lends
    // layout parameters, and a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_wifi_zone_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiZoneNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      // Example: with iv_signal and tv_ssid found but rb_selected absent, id is R.id.rb_selected
      // at the break and the message names it.
      id = R.id.rb_selected;
      RadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemWifiZoneNetworkBinding((LinearLayout) rootView, ivSignal, tvSsid, rbSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
