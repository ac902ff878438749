/*
 * Gives typed access to the views of a player control layout whose root is a ConstraintLayout.
 * Unlike the other bindings, it has no inflate method: callers inflate the layout themselves and
 * pass the resulting root to bind. bind looks up each child view by ID in a fixed order and stops
 * at the first one that is absent. The root itself is stored twice, as the value of getRoot and as
 * topLayout.
 */
package com.alnorel.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final View overlay;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ConstraintLayout centerLayout;

  // The root layout itself
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout sideLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton settingsButton;

  /**
   * Private, so bind is the only way to get an instance, and every looked-up view it passes in has
   * already been checked for null. The argument order must match the call in bind exactly, because
   * many arguments share a type: three ConstraintLayout, five TextView, four ImageButton and two
   * each of Barrier, Guideline, FrameLayout and MaterialTextView. Swapping two of the same type
   * still compiles but binds the wrong view.
   */
  private ExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier endBarrier, @NonNull Barrier startBarrier,
      @NonNull TextView durationText, @NonNull ImageButton fullscreenButton,
      @NonNull ImageButton nextButton, @NonNull TextView elapsedText,
      @NonNull DefaultTimeBar timeBar, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull ImageView thumbnail,
      @NonNull SwitchCompat toggle, @NonNull MaterialTextView infoText,
      @NonNull TextView positionText, @NonNull TextView remainingText,
      @NonNull TextView timeText, @NonNull MaterialTextView titleText, @NonNull View overlay,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout bottomFrame,
      @NonNull ConstraintLayout centerLayout, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout sideLayout, @NonNull FrameLayout topFrame,
      @NonNull ImageButton previousButton, @NonNull ImageButton settingsButton) {
    this.rootView = rootView;
    this.endBarrier = endBarrier;
    this.startBarrier = startBarrier;
    this.durationText = durationText;
    this.fullscreenButton = fullscreenButton;
    this.nextButton = nextButton;
    this.elapsedText = elapsedText;
    this.timeBar = timeBar;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.thumbnail = thumbnail;
    this.toggle = toggle;
    this.infoText = infoText;
    this.positionText = positionText;
    this.remainingText = remainingText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.overlay = overlay;
    this.bottomLayout = bottomLayout;
    this.bottomFrame = bottomFrame;
    this.centerLayout = centerLayout;
    this.topLayout = topLayout;
    this.sideLayout = sideLayout;
    this.topFrame = topFrame;
    this.previousButton = previousButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a tree already inflated from the matching layout. For each view it sets id and then
   * looks it up under rootView, breaking out of the labeled block as soon as a lookup returns
   * null.
   */
  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two Barrier and two Guideline entries are layout helpers, but they are still required
      // here: if one is missing, bind throws just as it would for a visible control.
      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.startBarrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.elapsedText;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      // The time bar is looked up through R.id.time_bar rather than an ID spelled like the field,
      // so renaming either one alone does not keep them in step.
      id = R.id.time_bar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.infoText;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // topLayout needs no lookup because it is the root itself. The cast runs between lookups and
      // does not update id, so a root that is not a ConstraintLayout throws ClassCastException
      // here, not the missing-view exception, even though the earlier lookups have already passed.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      // Lookups continue after the root cast, so sideLayout, topFrame, previousButton and
      // settingsButton are checked last. If more than one is missing, only the first of them in
      // this order is named.
      id = R.id.sideLayout;
      ConstraintLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      id = R.id.topFrame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // topLayout is passed both as rootView and as the topLayout field, so getRoot() and
      // topLayout return the same object.
      return new ExoPlayerControlViewBinding(topLayout, endBarrier, startBarrier,
          durationText, fullscreenButton, nextButton, elapsedText, timeBar, endGuideline,
          startGuideline, thumbnail, toggle, infoText, positionText, remainingText, timeText,
          titleText, overlay, bottomLayout, bottomFrame, centerLayout, topLayout, sideLayout,
          topFrame, previousButton, settingsButton);
    }
    // Only a break reaches this point, and id then holds the failed lookup's ID. getResourceName
    // turns it into a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
