/*
 * Builds a typed handle on the sharing upsell layout, exposing the toolbar, the benefit view and
 * the upgrade button as final fields. Both inflate overloads pass the inflated root to bind, which
 * requires three children, checks them in order and throws on the first missing. Unlike the
 * settings bindings, this layout has no loading overlay, and its root is a LinearLayout.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.symetec.UpsellBenefitView;

import com.alnorel.android.R;

/**
 * Binds activity_settings_sharing_upsell: the toolbar, the benefits of the upgrade and the upgrade button.
 */
public final class ActivitySettingsSharingUpsellBinding implements ViewBinding {

  /**
   * Private and reached through getRoot; bind fills it by casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final UpsellBenefitView upsellBenefitView;

  @NonNull
  public final Button upgradeButton;

  private ActivitySettingsSharingUpsellBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull UpsellBenefitView upsellBenefitView, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.upsellBenefitView = upsellBenefitView;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSharingUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored, as the inflater has no
    // container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSharingUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next lines because inflating with attachToParent true would
    // return the parent, not the root bind needs.
    View root = inflater.inflate(R.layout.activity_settings_sharing_upsell, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSharingUpsellBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upsell_benefit_view;
      UpsellBenefitView upsellBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (upsellBenefitView == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three views are found, so a wrongly typed root
      // fails with ClassCastException.
      return new ActivitySettingsSharingUpsellBinding((LinearLayout) rootView, toolbar, upsellBenefitView, upgradeButton);
    }
    // Yields a name such as package:id/upgrade_button so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
