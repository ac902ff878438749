/*
 * Gives a fragment typed handles on the care_controls_fragment views, with the FrameLayout root
 * returned by getRoot. inflate inflates the layout, optionally attaches it, then passes it to
 * bind, which looks up button, care_tint_view, status_text and switch_control in that order. The
 * first one not found ends the lookup with a NullPointerException naming its id. Removing or
 * renaming one of these ids in the layout therefore fails when the screen binds rather than on
 * first use.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;
import com.alnorel.android.common.old.switchcompoundbutton.SwitchCompoundButton;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the care-mode sheet (layout care_controls_fragment): the care switch with its status
 * text, the detection settings button and the tint shown while loading.
 */
public final class CareControlsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View careTintView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchCompoundButton switchControl;

  private CareControlsFragmentBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull View careTintView, @NonNull TextView statusText,
      @NonNull SwitchCompoundButton switchControl) {
    this.rootView = rootView;
    this.button = button;
    this.careTintView = careTintView;
    this.statusText = statusText;
    this.switchControl = switchControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareControlsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareControlsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params; addView
    // then attaches only on request, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.care_controls_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareControlsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view: if
    // status_text is absent, the message names status_text even though button and care_tint_view
    // were found.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.care_tint_view;
      View careTintView = ViewBindings.findChildViewById(rootView, id);
      if (careTintView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.switch_control;
      SwitchCompoundButton switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new CareControlsFragmentBinding((FrameLayout) rootView, button, careTintView,
          statusText, switchControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
