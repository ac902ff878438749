/*
 * Gives typed access to the wi-fi networks screen's views: the progress bar, the empty text, the
 * refresh layout, the content container, the network list and the bottom buttons. Both inflate
 * overloads end in bind, which checks the six IDs in that order and throws a NullPointerException
 * naming the first one it cannot find, so a binding never holds a missing view. bind casts the
 * root to LinearLayout, so the layout's root must be one.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.libstyle.view.BottomButtonsView;

import com.alnorel.android.R;

/**
 * Binds wifi_zone_networks: the pull-to-refresh list of Wi-Fi networks, the empty message, the progress indicator and the bottom buttons.
 */
public final class WifiZoneNetworksBinding implements ViewBinding {

  /**
   * The layout's root, given out by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar vProgress;

  @NonNull
  public final TextView vEmpty;

  @NonNull
  public final SwipeRefreshLayout vRefresh;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final RecyclerView vNetworks;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  private WifiZoneNetworksBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar vProgress, @NonNull TextView vEmpty, @NonNull SwipeRefreshLayout vRefresh, @NonNull LinearLayout vContent, @NonNull RecyclerView vNetworks, @NonNull BottomButtonsView vBottomButtons) {
    this.rootView = rootView;
    this.vProgress = vProgress;
    this.vEmpty = vEmpty;
    this.vRefresh = vRefresh;
    this.vContent = vContent;
    this.vNetworks = vNetworks;
    this.vBottomButtons = vBottomButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiZoneNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiZoneNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root and not parent, then adds it by
    // hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_zone_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiZoneNetworksBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.v_progress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_empty;
      TextView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Checked before vContent and vNetworks, so if all three are missing the message names
      // v_refresh.
      id = R.id.v_refresh;
      SwipeRefreshLayout vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }

      id = R.id.v_content;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_networks;
      RecyclerView vNetworks = ViewBindings.findChildViewById(rootView, id);
      if (vNetworks == null) {
        break missingId;
      }

      id = R.id.v_bottom_buttons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      return new WifiZoneNetworksBinding((LinearLayout) rootView, vProgress, vEmpty, vRefresh, vContent, vNetworks, vBottomButtons);
    }
    // The name comes from the view's resources in package:type/entry form, so the message shows
    // the layout ID, for example one ending in id/v_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
