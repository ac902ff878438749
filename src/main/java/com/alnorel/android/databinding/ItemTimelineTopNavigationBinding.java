/*
 * Holds a ConstraintLayout root and nine child views: four ImageView icons and five
 * MaterialTextView texts. inflate creates the tree from a layout resource and passes the root to
 * bind. bind looks up each child in a fixed order and either builds the binding or throws, naming
 * the first absent child. The instance keeps only final references, so it reflects the tree it was
 * bound to and never queries it again.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemTimelineTopNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final MaterialTextView actionText;

  @NonNull
  public final MaterialTextView secondaryText;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ImageView timelineFilterIcon;

  @NonNull
  public final ImageView timelineAlexaIcon;

  @NonNull
  public final MaterialTextView primaryText;

  @NonNull
  public final MaterialTextView timelineFilterCount;

  /**
   * Arguments are matched by position, and several share a type. Swapping two ImageView or two
   * MaterialTextView arguments in the call from bind would compile, yet wire a field to the wrong
   * child.
   */
  private ItemTimelineTopNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull MaterialTextView actionText,
      @NonNull MaterialTextView secondaryText, @NonNull ImageView settingsIcon,
      @NonNull MaterialTextView title,
      @NonNull ImageView timelineFilterIcon,
      @NonNull ImageView timelineAlexaIcon,
      @NonNull MaterialTextView primaryText,
      @NonNull MaterialTextView timelineFilterCount) {
    this.rootView = rootView;
    this.timelineFilterIcon = timelineFilterIcon;
    this.timelineAlexaIcon = timelineAlexaIcon;
    this.primaryText = primaryText;
    this.timelineFilterCount = timelineFilterCount;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.secondaryText = secondaryText;
    this.settingsIcon = settingsIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // When it is false, the root is returned detached and parent only shapes its layout params.
    View root = inflater.inflate(2131558684, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineTopNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so this order decides which id the
      // error reports. If actionIcon and actionText are found but secondaryText is not, id still
      // holds 2131363506 when the block is left.
      id = 2131363496;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131363497;
      MaterialTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363506;
      MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131363507;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = 2131363512;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.timeline_filter_icon;
      // findChildViewById's result is cast to the declared type at this assignment. A child that
      // has the id but another class throws ClassCastException here, not the missing-view error.
      ImageView timelineFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelineFilterIcon == null) {
        break missingId;
      }

      id = R.id.timeline_alexa_icon;
      ImageView timelineAlexaIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelineAlexaIcon == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.timeline_filter_count;
      MaterialTextView timelineFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (timelineFilterCount == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a ConstraintLayout. Any other root type throws
      // ClassCastException, and only after all nine children were found.
      return new ItemTimelineTopNavigationBinding((ConstraintLayout) rootView, actionIcon,
          actionText, secondaryText, settingsIcon, title, timelineFilterIcon, timelineAlexaIcon, primaryText, timelineFilterCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
