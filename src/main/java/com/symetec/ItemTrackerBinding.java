/*
 * Gives typed access to the time, distance and duration text views of one walk row in
 * item_tracker. inflate builds the tree and passes its root to bind, which finds the three
 * children in that order. bind returns an immutable holder, so a caller gets either every view or
 * an exception naming the first one missing.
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
 * Binds item_tracker. Instances come only from inflate or bind.
 */
public final class ItemTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWalkTime;

  @NonNull
  public final TextView tvWalkDistance;

  @NonNull
  public final TextView tvWalkDuration;

  private ItemTrackerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWalkTime, @NonNull TextView tvWalkDistance, @NonNull TextView tvWalkDuration) {
    this.rootView = rootView;
    this.tvWalkTime = tvWalkTime;
    this.tvWalkDistance = tvWalkDistance;
    this.tvWalkDuration = tvWalkDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row's own root rather than the parent, whose
    // layout parameters are still applied. Adding to the parent happens only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. Example: with tvWalkTime
    // present and tvWalkDistance absent, id is R.id.tvWalkDistance and tvWalkDuration is never
    // searched.
    missingId: {
      id = R.id.tvWalkTime;
      TextView tvWalkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkTime == null) {
        break missingId;
      }

      id = R.id.tvWalkDistance;
      TextView tvWalkDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkDistance == null) {
        break missingId;
      }

      id = R.id.tvWalkDuration;
      TextView tvWalkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkDuration == null) {
        break missingId;
      }

      return new ItemTrackerBinding((LinearLayout) rootView, tvWalkTime, tvWalkDistance, tvWalkDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
