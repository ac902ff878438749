/*
 * Implements ViewBinding over a ConstraintLayout root, returning that layout from getRoot already
 * typed as ConstraintLayout.
 */
package com.alnorel.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TimelineRepeatTrialBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
