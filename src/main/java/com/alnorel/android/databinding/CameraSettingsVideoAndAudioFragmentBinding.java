/*
 * Implements ViewBinding with a ScrollView root, and getRoot returns whatever the rootView field
 * holds.
 */
package com.alnorel.android.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CameraSettingsVideoAndAudioFragmentBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
