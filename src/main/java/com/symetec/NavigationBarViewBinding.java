/*
 * Gives typed access to the collapsing layout, header text and toolbar of the navigation bar.
 * inflate adds the layout's views to the given parent and then binds against that parent, so
 * getRoot returns the parent rather than a view of the layout. bind looks the three views up by id
 * under the root and throws when any one is missing.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds navigation_bar_view, a merge layout: its views are inflated straight into the parent, which
 * is the root.
 */
public final class NavigationBarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Toolbar toolbar;

  private NavigationBarViewBinding(@NonNull View rootView,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull TextView headerText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.headerText = headerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this check makes a null parent fail here with the message
    // "parent"; a merge layout can't be inflated without a parent to take its views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.navigation_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NavigationBarViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the single throw below
    // can name it.
    missingId: {
      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NavigationBarViewBinding(rootView, collapsingLayout, headerText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
