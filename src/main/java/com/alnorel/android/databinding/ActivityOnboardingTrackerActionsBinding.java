/*
 * Builds a typed holder for the onboarding tracker actions layout: inflate creates the view tree
 * from R.layout.activity_onboarding_tracker_actions and passes its root to bind. bind looks up
 * each required child by ID and either returns a binding that holds them all or throws an
 * exception naming the first one it could not find. The root must be a FrameLayout, and it also
 * serves as the container field, so rootView and container are the same object.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;

public final class ActivityOnboardingTrackerActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityOnboardingTrackerActionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView actionList, @NonNull FrameLayout container,
      @NonNull MaterialTextView headerText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.container = container;
    this.headerText = headerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingTrackerActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingTrackerActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while parent still supplies
    // the layout params. Attaching, when asked for, happens on the next line, so attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_onboarding_tracker_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingTrackerActionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID tried last, so a break out of this block lets the code below report
    // exactly which view was missing.
    missingId: {
      id = R.id.action_list;
      RecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      // The root itself serves as container, so a root that is not a FrameLayout fails here with
      // ClassCastException rather than with the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.header_text;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityOnboardingTrackerActionsBinding((FrameLayout) rootView, actionList,
          container, headerText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
