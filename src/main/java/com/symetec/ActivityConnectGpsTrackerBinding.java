/*
 * Holds the toolbar and bottom buttons of activity_connect_gps_tracker as fields, so callers skip
 * repeated lookups. Both inflate overloads end in bind, which looks up each view in a fixed order
 * and throws at the first absent one.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds activity_connect_gps_tracker. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ActivityConnectGpsTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  private ActivityConnectGpsTrackerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull BottomButtonsView vBottomButtons) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vBottomButtons = vBottomButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectGpsTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectGpsTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added afterwards only when asked, so bind sees
    // the same view either way. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_connect_gps_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectGpsTrackerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vBottomButtons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a ConstraintLayout; another root type fails
      // with ClassCastException.
      return new ActivityConnectGpsTrackerBinding((ConstraintLayout) rootView, toolbar, vBottomButtons);
    }
    // The failing id becomes its resource name, of the form package:id/toolbar, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
