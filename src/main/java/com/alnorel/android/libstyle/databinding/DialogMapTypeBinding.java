/*
 * Holds typed references to the LinearLayout root of dialog_map_type and to its three nested
 * item_map_type rows, each wrapped in its own ItemMapTypeBinding. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up the three row IDs in order and stops at the
 * first one that is missing. getRoot returns the view the binding was built from.
 */
package com.alnorel.android.libstyle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;

/**
 * Binds dialog_map_type. Instances come only from inflate or bind.
 */
public final class DialogMapTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemMapTypeBinding mapTypeDefault;

  @NonNull
  public final ItemMapTypeBinding mapTypeSatellite;

  @NonNull
  public final ItemMapTypeBinding mapTypeTerrain;

  private DialogMapTypeBinding(@NonNull LinearLayout rootView, @NonNull ItemMapTypeBinding mapTypeDefault, @NonNull ItemMapTypeBinding mapTypeSatellite, @NonNull ItemMapTypeBinding mapTypeTerrain) {
    this.rootView = rootView;
    this.mapTypeDefault = mapTypeDefault;
    this.mapTypeSatellite = mapTypeSatellite;
    this.mapTypeTerrain = mapTypeTerrain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's own root. When
    // attachToParent is true, the view is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_map_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves id naming the first view
    // not found. For example, if only the default row exists, id names mapTypeSatellite.
    missingId: {
      id = R.id.mapTypeDefault;
      View mapTypeDefault_ = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeDefault_ == null) {
        break missingId;
      }
      // The nested bind looks up the row's own radio button, image and title, and throws its own
      // exception if any of them is missing.
      ItemMapTypeBinding mapTypeDefault = ItemMapTypeBinding.bind(mapTypeDefault_);

      id = R.id.mapTypeSatellite;
      View mapTypeSatellite_ = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeSatellite_ == null) {
        break missingId;
      }
      ItemMapTypeBinding mapTypeSatellite = ItemMapTypeBinding.bind(mapTypeSatellite_);

      id = R.id.mapTypeTerrain;
      View mapTypeTerrain_ = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeTerrain_ == null) {
        break missingId;
      }
      ItemMapTypeBinding mapTypeTerrain = ItemMapTypeBinding.bind(mapTypeTerrain_);

      // The cast requires the bound view to be a LinearLayout; any other view type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogMapTypeBinding((LinearLayout) rootView, mapTypeDefault, mapTypeSatellite, mapTypeTerrain);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
