/*
 * Binds the views of the fragment_questionnaire layout to typed fields: a chip group of options,
 * previous and next buttons, a text input, question text, header image, a button row and a scroll
 * view, all under a ConstraintLayout root. inflate produces the tree and passes its root to bind.
 * bind resolves eight ids in sequence and returns a complete binding, or throws with the name of
 * the first id it could not find. Every field is final and set once in the private constructor.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnorel.android.R;
import com.alnorel.android.screens.survey.ChipGroupView;

public final class FragmentQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ChipGroupView optionsGroup;

  /**
   * previousButton maps to the id R.id.prev_button, so the field name and the id differ; search
   * for prev_button when tracing it in the layout.
   */
  @NonNull
  public final AppCompatButton previousButton;

  /**
   * nextButton shares the type AppCompatButton with previousButton, so only the ids prev_button
   * and next_button keep them apart.
   */
  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextInputLayout answerInputLayout;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Two parameters share the type AppCompatButton; if the call in bind swapped them, it would
   * compile and bind the buttons backwards.
   */
  private FragmentQuestionnaireBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ChipGroupView optionsGroup, @NonNull AppCompatButton previousButton,
      @NonNull AppCompatButton nextButton, @NonNull TextInputLayout answerInputLayout,
      @NonNull TextView questionText, @NonNull ImageView headerImage,
      @NonNull LinearLayoutCompat buttonRow, @NonNull NestedScrollView contentScrollView) {
    this.rootLayout = rootLayout;
    this.optionsGroup = optionsGroup;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.answerInputLayout = answerInputLayout;
    this.questionText = questionText;
    this.headerImage = headerImage;
    this.buttonRow = buttonRow;
    this.contentScrollView = contentScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; false keeps
    // attaching under the caller's control below.
    View root = inflater.inflate(R.layout.fragment_questionnaire, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionnaireBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.options_group;
      // Each lookup result is cast to its variable's type, so a view of a different class under
      // options_group throws ClassCastException instead of breaking out as missing.
      ChipGroupView optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.prev_button;
      AppCompatButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.answer_input_layout;
      TextInputLayout answerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerInputLayout == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException on this
      // cast.
      return new FragmentQuestionnaireBinding((ConstraintLayout) rootView, optionsGroup,
          previousButton, nextButton, answerInputLayout, questionText, headerImage, buttonRow,
          contentScrollView);
    }
    // id names the lookup that failed. If answer_input_layout is absent, the first three views are
    // found, the message carries answer_input_layout's resource name, and the four views after it
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
