/*
 * Binds a completed onboarding tracker action card, which has one icon and one text inside a
 * MaterialCardView root. inflate builds R.layout.item_onboarding_tracker_action_completed and
 * hands the root to bind. bind finds both children and constructs the binding, or throws naming
 * the one it could not find.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;

public final class ItemOnboardingTrackerActionCompletedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView text;

  private ItemOnboardingTrackerActionCompletedBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icon, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingTrackerActionCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so its params come from parent;
    // attaching happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_onboarding_tracker_action_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingTrackerActionCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The icon field is filled from R.id.second_icon and, below, the text field from
      // R.id.second_text. Callers therefore reach those views through icon and text even though
      // the ids carry the second prefix.
      id = R.id.second_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.second_text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Succeeds only when both lookups found views and the root is a MaterialCardView.
      return new ItemOnboardingTrackerActionCompletedBinding((MaterialCardView) rootView, icon,
          text);
    }
    // id names whichever lookup came back null; if both views are missing, second_icon is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
