/*
 * Gives typed access to the wi-fi zone list screen's views. Both inflate overloads end in bind,
 * which looks up the progress bar, the zone list and the bottom buttons in that order. It throws a
 * NullPointerException naming the first ID it cannot find. The root must be a LinearLayout, as
 * bind casts it.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.libstyle.view.BottomButtonsView;

import com.alnorel.android.R;

/**
 * Binds wifi_zone_fragment: the list of Wi-Fi zones, its progress indicator and the bottom buttons.
 */
public final class WifiZoneFragmentBinding implements ViewBinding {

  /**
   * Returned by getRoot; not looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar vProgress;

  @NonNull
  public final RecyclerView rvZones;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  private WifiZoneFragmentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar vProgress, @NonNull RecyclerView rvZones, @NonNull BottomButtonsView vBottomButtons) {
    this.rootView = rootView;
    this.vProgress = vProgress;
    this.rvZones = rvZones;
    this.vBottomButtons = vBottomButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiZoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so root is the inflated layout rather than parent; the view is added
    // afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wifi_zone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiZoneFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.v_progress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.rv_zones;
      RecyclerView rvZones = ViewBindings.findChildViewById(rootView, id);
      if (rvZones == null) {
        break missingId;
      }

      id = R.id.v_bottom_buttons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      // Every lookup succeeded here; a root of another type fails the cast with
      // ClassCastException.
      return new WifiZoneFragmentBinding((LinearLayout) rootView, vProgress, rvZones, vBottomButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
