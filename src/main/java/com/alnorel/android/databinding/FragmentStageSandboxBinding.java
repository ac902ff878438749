/*
 * Exposes the root ConstraintLayout of the stage sandbox layout through getRoot, which returns the
 * rootView field as it stands; no child views are bound.
 */
package com.alnorel.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentStageSandboxBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
