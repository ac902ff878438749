/*
 * Holds typed references to the views of the care settings setup screen, so callers need no
 * lookups of their own. inflate builds the view tree from R.layout.fragment_setup_care_settings
 * and hands its root to bind. bind looks up twelve child views by id, binds the toolbar child as
 * its own ToolbarLayoutBinding, and passes everything to the private constructor. Every field is
 * final and set once there, so an instance keeps pointing at the tree it was bound to. bind throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;
import com.alnorel.android.screens.camera.settings.detection.careevents.CareEventsSettingView;

public final class FragmentSetupCareSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final CareEventsSettingView firstEventSetting;

  @NonNull
  public final MaterialCardView firstEventCard;

  @NonNull
  public final CareEventsSettingView secondEventSetting;

  @NonNull
  public final MaterialCardView secondEventCard;

  @NonNull
  public final CareEventsSettingView thirdEventSetting;

  @NonNull
  public final MaterialCardView thirdEventCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null here. The
   * three setting and card pairs arrive in first, second, third order.
   */
  private FragmentSetupCareSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull CareEventsSettingView firstEventSetting,
      @NonNull MaterialCardView firstEventCard, @NonNull CareEventsSettingView secondEventSetting,
      @NonNull MaterialCardView secondEventCard, @NonNull CareEventsSettingView thirdEventSetting,
      @NonNull MaterialCardView thirdEventCard, @NonNull ImageView icon,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull Button secondButton, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstEventSetting = firstEventSetting;
    this.firstEventCard = firstEventCard;
    this.secondEventSetting = secondEventSetting;
    this.secondEventCard = secondEventCard;
    this.thirdEventSetting = thirdEventSetting;
    this.thirdEventCard = thirdEventCard;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondButton = secondButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, the new root is also added to
   * parent as its last child.
   */
  @NonNull
  public static FragmentSetupCareSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, so the attach below happens at most once.
    View root = inflater.inflate(R.layout.fragment_setup_care_settings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order: first button, the three event settings with their
   * cards, icon, title, subtitle, second button, toolbar. A null from any lookup breaks out at
   * once, so later views are not looked up and the error names only the earliest missing id. A
   * view of the wrong class under one of these ids fails with ClassCastException at its
   * assignment.
   */
  @NonNull
  public static FragmentSetupCareSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.firstEventSetting;
      CareEventsSettingView firstEventSetting = ViewBindings.findChildViewById(rootView, id);
      if (firstEventSetting == null) {
        break missingId;
      }

      id = R.id.firstEventCard;
      MaterialCardView firstEventCard = ViewBindings.findChildViewById(rootView, id);
      if (firstEventCard == null) {
        break missingId;
      }

      id = R.id.secondEventSetting;
      CareEventsSettingView secondEventSetting = ViewBindings.findChildViewById(rootView, id);
      if (secondEventSetting == null) {
        break missingId;
      }

      id = R.id.secondEventCard;
      MaterialCardView secondEventCard = ViewBindings.findChildViewById(rootView, id);
      if (secondEventCard == null) {
        break missingId;
      }

      id = R.id.thirdEventSetting;
      CareEventsSettingView thirdEventSetting = ViewBindings.findChildViewById(rootView, id);
      if (thirdEventSetting == null) {
        break missingId;
      }

      id = R.id.thirdEventCard;
      MaterialCardView thirdEventCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdEventCard == null) {
        break missingId;
      }

      // This id and the next two are numeric literals rather than R.id constants. They go through
      // the same lookup, and a miss reports whatever name the resources give that number.
      id = 2131363243;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363244;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363245;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound as its own ToolbarLayoutBinding, and the toolbar field stores
      // that nested binding rather than the raw view.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast requires the inflated root to be a ConstraintLayout. Any other root class throws
      // ClassCastException here, even after all lookups have passed.
      return new FragmentSetupCareSettingsBinding((ConstraintLayout) rootView, firstButton,
          firstEventSetting, firstEventCard, secondEventSetting, secondEventCard,
          thirdEventSetting, thirdEventCard, icon, titleText, subtitleText, secondButton,
          binding_toolbar);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:type/entry
    // form, so the message shows a resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
