/*
 * Binds the dialog_survey_buttons layout, whose LinearLayout root holds a separator view and a
 * SurveyEntryButtonsView. inflate creates the tree and delegates to bind, which finds both
 * children by ID and throws if either is absent.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;
import com.alnorel.android.screens.survey.SurveyEntryButtonsView;

public final class DialogSurveyButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final SurveyEntryButtonsView buttons;

  private DialogSurveyButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull View separator, @NonNull SurveyEntryButtonsView buttons) {
    this.rootView = rootView;
    this.separator = separator;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_survey_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the view that was
    // not found, with separator checked before buttons.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.buttons;
      SurveyEntryButtonsView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is some
      // other type.
      return new DialogSurveyButtonsBinding((LinearLayout) rootView, separator, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
