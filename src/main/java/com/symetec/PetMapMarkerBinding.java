/*
 * Gives typed access to the marker's icon. inflate puts the layout's views straight into the
 * parent and binds against the parent, so getRoot returns it; bind throws when no child with the
 * icon id is found.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;

/**
 * Binds pet_map_marker, a merge layout: its views are inflated straight into the parent, which is
 * the root.
 */
public final class PetMapMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  private PetMapMarkerBinding(@NonNull View rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PetMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent", since @NonNull
    // doesn't stop it and a merge layout needs a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pet_map_marker, parent);
    // Binding the parent means the icon is searched for among all of the parent's children.
    return bind(parent);
  }

  @NonNull
  public static PetMapMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new PetMapMarkerBinding(rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
