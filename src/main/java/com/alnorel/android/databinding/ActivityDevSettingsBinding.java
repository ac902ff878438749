/*
 * Holds a root FrameLayout and returns it through ViewBinding's getRoot; the class declares no
 * inflate or bind factory.
 */
package com.alnorel.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDevSettingsBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
