/*
 * Wraps the root FrameLayout of the disconnect-tracker dialog layout. bind looks up no child
 * views, so no missing view can fail it; only the root is kept.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alnorel.android.R;

/**
 * Binds dialog_disconnect_tracker, whose views the dialog looks up itself.
 */
public final class DialogDisconnectTrackerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogDisconnectTrackerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the layout's own root comes back for bind; addView attaches it when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_disconnect_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectTrackerBinding bind(@NonNull View rootView) {
    // Guards callers that pass null despite the annotation, such as Kotlin code holding a platform
    // type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the root is not a FrameLayout.
    return new DialogDisconnectTrackerBinding((FrameLayout) rootView);
  }
}
