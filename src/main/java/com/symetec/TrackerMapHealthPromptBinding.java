/*
 * Wraps the inflated tracker_map_health_prompt layout: inflate builds the view tree and passes its
 * root to bind, which finds the avatar image, name text, subscription text and action button under
 * that root and stores them in final fields. Callers reach the views through those fields and the
 * root through getRoot; nothing is reassigned after construction.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binds tracker_map_health_prompt. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class TrackerMapHealthPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView petAvatarView;

  @NonNull
  public final TextView petNameText;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final MaterialButton actionButton;

  private TrackerMapHealthPromptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView petAvatarView, @NonNull TextView petNameText, @NonNull TextView subscriptionText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.petAvatarView = petAvatarView;
    this.petNameText = petNameText;
    this.subscriptionText = subscriptionText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerMapHealthPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no layout params until
    // something adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackerMapHealthPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build layout params from the root's layout_
    // attributes, while the call returns the inflated root, not the parent, which is the view bind
    // expects. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.tracker_map_health_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackerMapHealthPromptBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.petAvatarView;
      // findChildViewById searches below rootView only, so the root itself never matches this ID.
      ImageView petAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (petAvatarView == null) {
        break missingId;
      }

      id = R.id.petNameText;
      TextView petNameText = ViewBindings.findChildViewById(rootView, id);
      if (petNameText == null) {
        break missingId;
      }

      id = R.id.subscriptionText;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast runs once all four children are found; a root of another class throws
      // ClassCastException here.
      return new TrackerMapHealthPromptBinding((ConstraintLayout) rootView, petAvatarView, petNameText, subscriptionText, actionButton);
    }
    // For example, with only petNameText absent, id still holds R.id.petNameText and the message
    // names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
