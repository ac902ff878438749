/*
 * Holds the views of one upsell_benefit_item row: a LinearLayout root with a title and, for the
 * current and the upgraded plan, a status text and a status image. inflate builds the row and
 * hands its root to bind, which finds the five children by ID, throws if one is absent and
 * otherwise keeps them in final fields. Instances exist only through these two factories, since
 * the constructor is private.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

/**
 * Binds upsell_benefit_item: a benefit's name and its status on the current and on the upgraded plan.
 */
public final class UpsellBenefitItemBinding implements ViewBinding {

  /**
   * Typed LinearLayout by the cast in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCurrentStatusDescription;

  @NonNull
  public final ImageView ivCurrentStatus;

  @NonNull
  public final TextView tvUpgradedStatusDescription;

  @NonNull
  public final ImageView ivUpgradedStatus;

  private UpsellBenefitItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvCurrentStatusDescription, @NonNull ImageView ivCurrentStatus, @NonNull TextView tvUpgradedStatusDescription, @NonNull ImageView ivUpgradedStatus) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvCurrentStatusDescription = tvCurrentStatusDescription;
    this.ivCurrentStatus = ivCurrentStatus;
    this.tvUpgradedStatusDescription = tvUpgradedStatusDescription;
    this.ivUpgradedStatus = ivUpgradedStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no layout params until the row is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so the returned view is the
    // row's root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.upsell_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellBenefitItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // The XML IDs here are snake_case, while the fields carry the camelCase form of each.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_status_description;
      TextView tvCurrentStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatusDescription == null) {
        break missingId;
      }

      id = R.id.iv_current_status;
      // A view with this ID that is not an ImageView fails with ClassCastException at this
      // assignment, not with the missing-view error.
      ImageView ivCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tv_upgraded_status_description;
      TextView tvUpgradedStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradedStatusDescription == null) {
        break missingId;
      }

      id = R.id.iv_upgraded_status;
      ImageView ivUpgradedStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradedStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new UpsellBenefitItemBinding((LinearLayout) rootView, tvTitle, tvCurrentStatusDescription, ivCurrentStatus, tvUpgradedStatusDescription, ivUpgradedStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
