/*
 * Gives typed access to the health progress indicator and its title and details text. Both inflate
 * overloads end in bind, which looks each child up by ID in a fixed order and builds the binding
 * only when all three are found. Otherwise it throws a NullPointerException naming the first
 * missing ID. bind casts the root to ConstraintLayout, so any other root type fails there.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.tracker.home.map.view.health.TrackerMapHealthProgressIndicatorView;

/**
 * Binds view_tracker_map_health_progress. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ViewTrackerMapHealthProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot; the three public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrackerMapHealthProgressIndicatorView progressView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView detailsTextView;

  private ViewTrackerMapHealthProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TrackerMapHealthProgressIndicatorView progressView, @NonNull TextView titleTextView, @NonNull TextView detailsTextView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.titleTextView = titleTextView;
    this.detailsTextView = detailsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackerMapHealthProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackerMapHealthProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so root is the layout's own root and
    // not the parent that an attaching inflate returns; the parent still supplies layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tracker_map_health_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackerMapHealthProgressBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.progressView;
      TrackerMapHealthProgressIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      return new ViewTrackerMapHealthProgressBinding((ConstraintLayout) rootView, progressView, titleTextView, detailsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
