/*
 * Exposes a RelativeLayout root through getRoot; it holds no child view references and offers no
 * inflate or bind.
 */
package com.alnorel.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ZoomSeekbarViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
