/*
 * Binds the dialog_survey_like_dislike layout: a LinearLayout root with a separator view and a
 * SurveyEntryLikeDislikeView. inflate creates the tree and passes its root to bind, which finds
 * both children by ID and fails fast if either is absent.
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
import com.alnorel.android.screens.survey.SurveyEntryLikeDislikeView;

public final class DialogSurveyLikeDislikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final SurveyEntryLikeDislikeView likeDislike;

  private DialogSurveyLikeDislikeBinding(@NonNull LinearLayout rootView,
      @NonNull View separator, @NonNull SurveyEntryLikeDislikeView likeDislike) {
    this.rootView = rootView;
    this.separator = separator;
    this.likeDislike = likeDislike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyLikeDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; the explicit addView
    // below attaches only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_survey_like_dislike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyLikeDislikeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup. Because id is updated before each
    // lookup, it names the missing view: R.id.separator if the separator is absent, otherwise
    // R.id.likeDislike.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.likeDislike;
      SurveyEntryLikeDislikeView likeDislike = ViewBindings.findChildViewById(rootView, id);
      if (likeDislike == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSurveyLikeDislikeBinding((LinearLayout) rootView, separator, likeDislike);
    }
    // Only reached after a break. The numeric ID becomes its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
