/*
 * Gives typed access to a settings section header's spacer view and title text. inflate creates
 * item_settings_header and passes its root to bind, which requires both children. bind returns an
 * immutable holder, or throws naming the first absent child.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Binds item_settings_header: a section title, or a spacer when the section has none.
 */
public final class ItemSettingsHeaderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vSpace;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingsHeaderBinding(@NonNull LinearLayout rootView, @NonNull View vSpace, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.vSpace = vSpace;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated LinearLayout itself, not the parent; the
    // parent only provides layout parameters, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.item_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // If v_space exists but tv_title does not, id is R.id.tv_title when the break runs, and the
      // exception names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSettingsHeaderBinding((LinearLayout) rootView, vSpace, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
