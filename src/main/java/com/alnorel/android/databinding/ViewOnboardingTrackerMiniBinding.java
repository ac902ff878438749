/*
 * Wraps an inflated CardView with four descendants (two MaterialTextViews, an ImageView and a
 * ProgressBar) as final fields. inflate inflates the layout detached, attaches it through addView
 * only when asked, and then binds its root. bind searches for each child by ID and either
 * constructs the binding or throws a NullPointerException naming the missing ID.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ViewOnboardingTrackerMiniBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialTextView missionsText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewOnboardingTrackerMiniBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView labelText, @NonNull MaterialTextView missionsText,
      @NonNull ImageView iconView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.missionsText = missionsText;
    this.iconView = iconView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingTrackerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects;
    // addView then attaches it only if attachToParent is set.
    View root = inflater.inflate(2131558905, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingTrackerMiniBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run label, progress bar, icon, missions text. The constructor takes them in a
    // different order, so positions in the call below must match its parameter list, not this
    // order.
    missingId: {
      id = 2131362953;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362954;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362955;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362956;
      MaterialTextView missionsText = ViewBindings.findChildViewById(rootView, id);
      if (missionsText == null) {
        break missingId;
      }

      return new ViewOnboardingTrackerMiniBinding((CardView) rootView, labelText, missionsText,
          iconView, progressBar);
    }
    // Resolves the failing numeric ID to its resource name so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
