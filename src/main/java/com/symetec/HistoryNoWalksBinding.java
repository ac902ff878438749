/*
 * Gives typed access to the history_no_walks layout, a LinearLayout root holding a pet map marker
 * view and a start button. inflate builds the layout and hands its root to bind. bind finds both
 * views by id and throws a NullPointerException naming the first absent one. HistoryBinding.bind
 * also runs bind on the view under R.id.vNoWalks, so that view must be a LinearLayout containing
 * both ids.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.tracker.common.view.PetMapMarkerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds history_no_walks. Instances come only from inflate or bind, and both guarantee that every
 * view below is present.
 */
public final class HistoryNoWalksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PetMapMarkerView vPetMarker;

  @NonNull
  public final MaterialButton bStartWalk;

  private HistoryNoWalksBinding(@NonNull LinearLayout rootView, @NonNull PetMapMarkerView vPetMarker, @NonNull MaterialButton bStartWalk) {
    this.rootView = rootView;
    this.vPetMarker = vPetMarker;
    this.bStartWalk = bStartWalk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryNoWalksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryNoWalksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_no_walks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryNoWalksBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // Searched only below this section's root, whereas HistoryBinding looks up the same id
      // across the whole history tree.
      id = R.id.vPetMarker;
      PetMapMarkerView vPetMarker = ViewBindings.findChildViewById(rootView, id);
      if (vPetMarker == null) {
        break missingId;
      }

      id = R.id.bStartWalk;
      MaterialButton bStartWalk = ViewBindings.findChildViewById(rootView, id);
      if (bStartWalk == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException after both
      // lookups pass.
      return new HistoryNoWalksBinding((LinearLayout) rootView, vPetMarker, bStartWalk);
    }
    // With both views missing, only vPetMarker is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
