/*
 * Gives typed access to the five child views of one settings row: divider, icon, name, value text
 * and arrow. inflate builds item_settings and passes its root to bind. bind looks the children up
 * in a fixed order and returns an immutable holder only when every one is present. Callers set the
 * row's content through the public fields and reach the whole row through getRoot.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Binds item_settings: one settings row with its top divider, icon, name, value and arrow.
 */
public final class ItemSettingsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vTopDivider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final ImageView ivArrow;

  private ItemSettingsBinding(@NonNull LinearLayout rootView, @NonNull View vTopDivider, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvDetails, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.vTopDivider = vTopDivider;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvDetails = tvDetails;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not the parent; the parent supplies
    // layout parameters, and a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.v_top_divider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Example: if the divider and icon exist but tv_name does not, the break fires here with id
      // equal to R.id.tv_name. The exception then names that ID, and tv_details and iv_arrow are
      // never looked up.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSettingsBinding((LinearLayout) rootView, vTopDivider, ivIcon, tvName, tvDetails, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
