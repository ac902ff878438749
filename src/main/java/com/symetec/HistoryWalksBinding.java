/*
 * Gives typed access to the history_walks layout, a LinearLayout root holding a button and a
 * RecyclerView. inflate builds the layout and hands its root to bind. bind finds both views by id
 * and throws a NullPointerException naming the first absent one. HistoryBinding.bind runs the same
 * bind on the view under R.id.vWalks, so that view must be a LinearLayout holding both ids.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds history_walks. Instances come only from inflate or bind, and both guarantee that every
 * view below is present.
 */
public final class HistoryWalksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bAllWalks;

  /**
   * Only the view is bound. Nothing here sets an adapter or a layout manager, so the list shows no
   * items until its user does.
   */
  @NonNull
  public final RecyclerView rvWalks;

  private HistoryWalksBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bAllWalks, @NonNull RecyclerView rvWalks) {
    this.rootView = rootView;
    this.bAllWalks = bAllWalks;
    this.rvWalks = rvWalks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryWalksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryWalksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false returns this layout's root with layout
    // params fitted to parent.
    View root = inflater.inflate(R.layout.history_walks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryWalksBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.bAllWalks;
      MaterialButton bAllWalks = ViewBindings.findChildViewById(rootView, id);
      if (bAllWalks == null) {
        break missingId;
      }

      id = R.id.rvWalks;
      RecyclerView rvWalks = ViewBindings.findChildViewById(rootView, id);
      if (rvWalks == null) {
        break missingId;
      }

      // Both lookups must pass before the cast, which needs a LinearLayout root.
      return new HistoryWalksBinding((LinearLayout) rootView, bAllWalks, rvWalks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
