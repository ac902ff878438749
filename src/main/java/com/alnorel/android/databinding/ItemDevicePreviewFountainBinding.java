/*
 * Wraps the single ComposeView that is the whole fountain device preview item. inflate builds
 * R.layout.item_device_preview_fountain, and bind casts its root. As a result, rootView and
 * preview refer to the same ComposeView, and no child lookups happen.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.alnorel.android.R;

public final class ItemDevicePreviewFountainBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView preview;

  private ItemDevicePreviewFountainBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicePreviewFountainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_preview_fountain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicePreviewFountainBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the preview, so it is cast rather than searched for. A root of any other
    // class throws ClassCastException.
    ComposeView preview = (ComposeView) rootView;

    return new ItemDevicePreviewFountainBinding((ComposeView) rootView, preview);
  }
}
