/*
 * Binds dialog_motion_zone_saving_confirmation to its single EditText, under a FrameLayout root.
 * Both inflate overloads hand the inflated root to bind; the one without a parent returns a
 * detached view with no container layout params. If the input id is missing, bind throws a
 * NullPointerException with that id's resource name.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Binds dialog_motion_zone_saving_confirmation: the motion zone name input.
 */
public final class DialogMotionZoneSavingConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText input;

  private DialogMotionZoneSavingConfirmationBinding(@NonNull FrameLayout rootView, @NonNull EditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotionZoneSavingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotionZoneSavingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_motion_zone_saving_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotionZoneSavingConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input;
      // With one required view, the labeled block has a single exit: a null input breaks out with
      // id still set to R.id.input.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top element is not a FrameLayout.
      return new DialogMotionZoneSavingConfirmationBinding((FrameLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
