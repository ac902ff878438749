/*
 * Gives typed access to the four views of the map_zone_picker_view layout: the zone circle, the
 * radius handle, the icon and the radius text. The inflate methods create the views and hand the
 * root to bind. bind looks up each view by id in turn and keeps them with the root cast to
 * FrameLayout. A lookup that fails ends the search and throws a NullPointerException carrying the
 * resource name of the id that was not found.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;

/**
 * Binds map_zone_picker_view. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class MapZonePickerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vZoneCircle;

  @NonNull
  public final View vZoneRadiusHandle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRadiusValue;

  private MapZonePickerViewBinding(@NonNull FrameLayout rootView, @NonNull View vZoneCircle, @NonNull View vZoneRadiusHandle, @NonNull ImageView ivIcon, @NonNull TextView tvRadiusValue) {
    this.rootView = rootView;
    this.vZoneCircle = vZoneCircle;
    this.vZoneRadiusHandle = vZoneRadiusHandle;
    this.ivIcon = ivIcon;
    this.tvRadiusValue = tvRadiusValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapZonePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapZonePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root; parent then
    // serves only for layout params, and addView attaches the root when attachToParent asks.
    View root = inflater.inflate(R.layout.map_zone_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapZonePickerViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.vZoneCircle;
      // vZoneCircle and vZoneRadiusHandle are plain Views, so nothing beyond View methods is
      // available on them without a cast.
      View vZoneCircle = ViewBindings.findChildViewById(rootView, id);
      if (vZoneCircle == null) {
        break missingId;
      }

      id = R.id.vZoneRadiusHandle;
      View vZoneRadiusHandle = ViewBindings.findChildViewById(rootView, id);
      if (vZoneRadiusHandle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvRadiusValue;
      TextView tvRadiusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusValue == null) {
        break missingId;
      }

      // The FrameLayout cast requires rootView to be this layout's root; a view of another type
      // throws ClassCastException here.
      return new MapZonePickerViewBinding((FrameLayout) rootView, vZoneCircle, vZoneRadiusHandle, ivIcon, tvRadiusValue);
    }
    // When the circle, handle and icon are found but the text is not, id holds R.id.tvRadiusValue,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
