/*
 * Binds dialog_keep_motion_zone_confirmation to its one BottomButtonsView, under a
 * ConstraintLayout root. Both inflate overloads end in bind, and the no-parent overload leaves the
 * root detached and without container layout params. bind fails with a NullPointerException naming
 * the buttons id if the layout lacks that view.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.BottomButtonsView;

/**
 * Binds dialog_keep_motion_zone_confirmation: the keep and remove buttons.
 */
public final class DialogKeepMotionZoneConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomButtonsView buttons;

  private DialogKeepMotionZoneConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull BottomButtonsView buttons) {
    this.rootView = rootView;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepMotionZoneConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeepMotionZoneConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it provide layout params without adding the
    // view; addView attaches the view only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_keep_motion_zone_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeepMotionZoneConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the labeled block has one exit: a null result breaks out with
      // id still set to R.id.buttons.
      id = R.id.buttons;
      BottomButtonsView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new DialogKeepMotionZoneConfirmationBinding((ConstraintLayout) rootView, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
