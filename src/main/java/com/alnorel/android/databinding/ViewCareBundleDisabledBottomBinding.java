/*
 * Wraps an existing FrameLayout root holding one required Button, exposing it as actionButton once
 * bind confirms it is present.
 */
package com.alnorel.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCareBundleDisabledBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ViewCareBundleDisabledBottomBinding(@NonNull FrameLayout rootView,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCareBundleDisabledBottomBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: a null lookup throws straight away,
    // naming the resource id.
    int id = 2131362028;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ViewCareBundleDisabledBottomBinding((FrameLayout) rootView, actionButton);
  }
}
