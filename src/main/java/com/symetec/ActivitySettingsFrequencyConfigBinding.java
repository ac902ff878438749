/*
 * Builds a typed handle on the update-frequency settings layout, holding its toolbar, two
 * description texts, frequency list and loading overlay in final fields. Both inflate overloads
 * end in bind, which looks up the five children in a fixed order and throws as soon as one is
 * absent, so an instance exists only once all five were found. getRoot returns the same
 * FrameLayout that bind received, ready to be set as the screen's content view.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.tracker.settings.LayoutLoadingBinding;
import com.google.android.material.appbar.MaterialToolbar;

import com.alnorel.android.R;

/**
 * Binds activity_settings_frequency_config: the toolbar, the two description points, the list of update frequencies and the loading overlay.
 */
public final class ActivitySettingsFrequencyConfigBinding implements ViewBinding {

  /**
   * Kept private and handed out through getRoot; bind casts whatever root it receives to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDescriptionFirstPoint;

  @NonNull
  public final TextView tvDescriptionSecondPoint;

  @NonNull
  public final RecyclerView rvUpdateFrequency;

  /**
   * A nested binding for the included loading layout rather than a bare view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding loadingView;

  private ActivitySettingsFrequencyConfigBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView tvDescriptionFirstPoint, @NonNull TextView tvDescriptionSecondPoint, @NonNull RecyclerView rvUpdateFrequency, @NonNull LayoutLoadingBinding loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDescriptionFirstPoint = tvDescriptionFirstPoint;
    this.tvDescriptionSecondPoint = tvDescriptionSecondPoint;
    this.rvUpdateFrequency = rvUpdateFrequency;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsFrequencyConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes take no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsFrequencyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when the caller asks for it, because attaching here would
    // make inflate return the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_settings_frequency_config, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsFrequencyConfigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description_first_point;
      TextView tvDescriptionFirstPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFirstPoint == null) {
        break missingId;
      }

      id = R.id.tv_description_second_point;
      TextView tvDescriptionSecondPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSecondPoint == null) {
        break missingId;
      }

      id = R.id.rv_update_frequency;
      RecyclerView rvUpdateFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdateFrequency == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Fetched as a plain View and only then wrapped, so this class does not depend on the
      // included layout's root type.
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      LayoutLoadingBinding loadingView = LayoutLoadingBinding.bind(loadingViewView);

      // The cast comes after every lookup has succeeded, so a root that is not a FrameLayout fails
      // with ClassCastException rather than with the missing-view message.
      return new ActivitySettingsFrequencyConfigBinding((FrameLayout) rootView, toolbar, tvDescriptionFirstPoint, tvDescriptionSecondPoint, rvUpdateFrequency, loadingView);
    }
    // Turns the numeric ID into its full name, for example package:id/rv_update_frequency when the
    // list is absent, so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
