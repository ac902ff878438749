/*
 * Implements ViewBinding by returning the View stored in its rootView field from getRoot.
 */
package com.alnorel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingSeparatorBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
