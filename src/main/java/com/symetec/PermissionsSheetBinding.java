/*
 * Gives typed access to the settings and cancel buttons of the permissions sheet, under a
 * LinearLayout root. Each inflate overload ends in bind, which looks up both buttons by id,
 * settings first, and throws naming the first one missing.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds permissions_sheet. Instances come only from inflate or bind, and both guarantee that every view below exists.
 */
public final class PermissionsSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final MaterialButton cancelButton;

  private PermissionsSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton settingsButton, @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither given a parent nor attached; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it by hand
    // after inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.permissions_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsSheetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id at the button that wasn't found, which the message after the block
    // reports.
    missingId: {
      id = R.id.settingsButton;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for any other root view.
      return new PermissionsSheetBinding((LinearLayout) rootView, settingsButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
