/*
 * Wraps the history_additional_status layout, a LinearLayout with a status image, a title, a
 * description and a MaterialButton. inflate builds the tree and always finishes in bind, which
 * finds each child by ID and hands them to the private constructor. A layout change that drops or
 * renames one of these IDs makes both entry points throw instead of returning a binding with a
 * null field.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binds history_additional_status. Instances come only from inflate or bind, and both guarantee that every
 * view below is present.
 */
public final class HistoryAdditionalStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdditionalStatus;

  @NonNull
  public final TextView tvAdditionalStatusTitle;

  @NonNull
  public final TextView tvAdditionalStatusDescription;

  @NonNull
  public final MaterialButton bAdditionalStatus;

  private HistoryAdditionalStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdditionalStatus, @NonNull TextView tvAdditionalStatusTitle, @NonNull TextView tvAdditionalStatusDescription, @NonNull MaterialButton bAdditionalStatus) {
    this.rootView = rootView;
    this.ivAdditionalStatus = ivAdditionalStatus;
    this.tvAdditionalStatusTitle = tvAdditionalStatusTitle;
    this.tvAdditionalStatusDescription = tvAdditionalStatusDescription;
    this.bAdditionalStatus = bAdditionalStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryAdditionalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryAdditionalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. Adding it by hand below means attachToParent true needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.history_additional_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means an inflated layout gets the same ID checks as a view passed in
    // directly.
    return bind(root);
  }

  @NonNull
  public static HistoryAdditionalStatusBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // The order of these checks decides which ID the exception names when several are missing.
      // Here the image comes first, then the title, the description and the button.
      id = R.id.ivAdditionalStatus;
      ImageView ivAdditionalStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAdditionalStatus == null) {
        break missingId;
      }

      id = R.id.tvAdditionalStatusTitle;
      TextView tvAdditionalStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvAdditionalStatusDescription;
      TextView tvAdditionalStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalStatusDescription == null) {
        break missingId;
      }

      id = R.id.bAdditionalStatus;
      MaterialButton bAdditionalStatus = ViewBindings.findChildViewById(rootView, id);
      if (bAdditionalStatus == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout. Binding another
      // layout's root throws ClassCastException here even when all four IDs are found.
      return new HistoryAdditionalStatusBinding((LinearLayout) rootView, ivAdditionalStatus, tvAdditionalStatusTitle, tvAdditionalStatusDescription, bAdditionalStatus);
    }
    // Turns the failing ID into its resource name, of the form package:id/entry. If only the
    // button is absent, the message ends in id/bAdditionalStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
