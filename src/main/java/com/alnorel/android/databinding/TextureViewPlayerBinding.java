/*
 * Implements ViewBinding with a StyledPlayerView as root, so getRoot hands callers the player view
 * itself with no cast needed.
 */
package com.alnorel.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class TextureViewPlayerBinding implements ViewBinding {
  @NonNull
  private StyledPlayerView rootView;

  @Override
  @NonNull
  public StyledPlayerView getRoot() {
    return rootView;
  }
}
