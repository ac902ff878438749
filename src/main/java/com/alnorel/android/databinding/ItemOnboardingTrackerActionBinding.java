/*
 * Binds the views of an onboarding tracker action card: a first icon and text and a second icon
 * and text, inside a MaterialCardView root. inflate creates
 * R.layout.item_onboarding_tracker_action and passes the root to bind. bind looks up the four
 * children and builds the binding through the private constructor, or throws naming the first
 * missing id.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;

public final class ItemOnboardingTrackerActionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final MaterialTextView secondText;

  /**
   * Reached only from bind after all four lookups succeeded, so each field is set once and is
   * non-null.
   */
  private ItemOnboardingTrackerActionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icon, @NonNull MaterialTextView text, @NonNull ImageView secondIcon,
      @NonNull MaterialTextView secondText) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingTrackerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only provides layout params; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.item_onboarding_tracker_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order icon, text, second icon, second text, so if several are absent only
   * the first is reported. The second pair uses the same second_icon and second_text ids that the
   * completed-action binding maps to its own icon and text.
   */
  @NonNull
  public static ItemOnboardingTrackerActionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The first pair is looked up by numeric literal ids; a miss takes the same break as the
      // named ids.
      id = 2131362938;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362939;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.second_text;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new ItemOnboardingTrackerActionBinding((MaterialCardView) rootView, icon, text,
          secondIcon, secondText);
    }
    // id names the lookup that broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
