/*
 * Holds the views of the empty-state layout: back button, icon, title, description and bottom
 * buttons. inflate builds the layout and gives its root to bind, which looks up these five
 * children by id in that order and fails on the first that is not there.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.BottomButtonsView;

/**
 * Binds empty_state. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bBack;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bBack, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull BottomButtonsView vBottomButtons) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.vBottomButtons = vBottomButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container.
   */
  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching during inflation would return
    // the parent and break bind's cast of the root, so addView attaches afterwards and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing view, or with ClassCastException when
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.bBack;
      ImageView bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.vBottomButtons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new EmptyStateBinding((ConstraintLayout) rootView, bBack, icon, title, description, vBottomButtons);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
