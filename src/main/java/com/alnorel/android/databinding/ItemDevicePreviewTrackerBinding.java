/*
 * Exposes the MaterialCardView root of the tracker device preview item through getRoot, which
 * returns the rootView field as it stands; no other views are bound.
 */
package com.alnorel.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemDevicePreviewTrackerBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
