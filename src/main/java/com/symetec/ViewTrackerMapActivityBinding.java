/*
 * Holds the views of view_tracker_map_activity: an action button, a ProgressBar, a RecyclerView
 * and a Group named for the no-notifications state, all under a ConstraintLayout root. bind checks
 * them in that order, throws naming the first absent one and otherwise keeps them in final fields.
 * bind sets no adapter on the RecyclerView, so it shows nothing until the caller attaches one.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds view_tracker_map_activity. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ViewTrackerMapActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ProgressBar vLoading;

  @NonNull
  public final RecyclerView rvActivity;

  /**
   * A ConstraintLayout Group; its visibility is applied to every view it references, overriding
   * their own.
   */
  @NonNull
  public final Group vNoNotificationsGroup;

  private ViewTrackerMapActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction, @NonNull ProgressBar vLoading, @NonNull RecyclerView rvActivity, @NonNull Group vNoNotificationsGroup) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.vLoading = vLoading;
    this.rvActivity = rvActivity;
    this.vNoNotificationsGroup = vNoNotificationsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackerMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes get no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackerMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the addView below keeps root as the inflated
    // layout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tracker_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackerMapActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ProgressBar vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.rvActivity;
      // A view with this ID of another class fails here with ClassCastException rather than the
      // missing-view error.
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.vNoNotificationsGroup;
      Group vNoNotificationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (vNoNotificationsGroup == null) {
        break missingId;
      }

      return new ViewTrackerMapActivityBinding((ConstraintLayout) rootView, btnAction, vLoading, rvActivity, vNoNotificationsGroup);
    }
    // With only vNoNotificationsGroup absent, the three earlier lookups pass and the message names
    // that Group's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
