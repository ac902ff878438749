package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.libstyle.view.BottomButtonsView;

import com.alnorel.android.R;

/**
 * Binds fragment_wifi_zone_entry: the setup progress and the bottom buttons of the Wi-Fi zone introduction.
 */
public final class FragmentWifiZoneEntryBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar vProgress;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  private FragmentWifiZoneEntryBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar vProgress, @NonNull BottomButtonsView vBottomButtons) {
    this.rootView = rootView;
    this.vProgress = vProgress;
    this.vBottomButtons = vBottomButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiZoneEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiZoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_zone_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiZoneEntryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.v_progress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_bottom_buttons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      return new FragmentWifiZoneEntryBinding((LinearLayout) rootView, vProgress, vBottomButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
