/*
 * Wraps an inflated CardView and five descendants (three MaterialTextViews, an ImageView and a
 * ProgressBar) as typed final fields. inflate builds the layout unattached, adds it to parent only
 * when attachToParent is true, and hands the root to bind. bind looks up each child by resource ID
 * and returns a filled binding only if every one is found; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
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

public final class ViewOnboardingTrackerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewOnboardingTrackerBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView bodyText, @NonNull MaterialTextView footerText,
      @NonNull MaterialTextView headerText, @NonNull ImageView iconView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.iconView = iconView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, not parent; parent, if
    // given, only lends layout params here.
    View root = inflater.inflate(2131558904, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingTrackerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run body, footer, header, progress bar, icon; the first null breaks out to the throw
    // below, so later views are never searched once one is missing.
    missingId: {
      id = 2131362946;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362947;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362950;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362957;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362958;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; a root of another type fails here with
      // ClassCastException even when all children exist.
      return new ViewOnboardingTrackerBinding((CardView) rootView, bodyText, footerText, headerText,
          iconView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
