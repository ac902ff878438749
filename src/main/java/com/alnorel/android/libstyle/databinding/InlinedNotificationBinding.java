/*
 * Holds typed references to the views of inlined_notification under a LinearLayout root: a leading
 * icon, two Material text views, an action text and icon, and a close icon. The inflate overloads
 * inflate the layout and pass the root to bind, which finds each of the six children by ID in a
 * fixed order. The first missing child aborts binding with an exception naming its ID, so a
 * binding exists only when every view was found.
 */
package com.alnorel.android.libstyle.databinding;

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
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds inlined_notification. Instances come only from inflate or bind.
 */
public final class InlinedNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView titleIn;

  @NonNull
  public final MaterialTextView titleOut;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView ivClose;

  private InlinedNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull MaterialTextView titleIn, @NonNull MaterialTextView titleOut, @NonNull TextView actionText, @NonNull ImageView actionIcon, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleIn = titleIn;
    this.titleOut = titleOut;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlinedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlinedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's root rather than
    // the parent. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.inlined_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlinedNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID that was not found. The
    // return at the end of the block is reached only when all six lookups succeeded.
    missingId: {
      id = R.id.icon;
      // findChildViewById searches the views below the root. Its result is cast to the declared
      // type at this assignment, so a view of another class under this ID fails with
      // ClassCastException instead of the missing-view error.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleIn;
      MaterialTextView titleIn = ViewBindings.findChildViewById(rootView, id);
      if (titleIn == null) {
        break missingId;
      }

      id = R.id.titleOut;
      MaterialTextView titleOut = ViewBindings.findChildViewById(rootView, id);
      if (titleOut == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws for any other view.
      return new InlinedNotificationBinding((LinearLayout) rootView, icon, titleIn, titleOut, actionText, actionIcon, ivClose);
    }
    // The numeric ID is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
