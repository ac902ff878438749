/*
 * Gives typed access to the walk info screen: the map container, the back, map tiles and delete
 * image views, the pet marker, a bottom container with day, month, time, distance and duration
 * texts and their units, the history slider, a config container and a blocking loading frame. Both
 * inflate overloads end in bind, which looks up all seventeen children in field order and builds
 * the binding only when every one is found. On the first missing child it throws a
 * NullPointerException naming that ID and checks no further. The root must be a ConstraintLayout,
 * since bind casts it.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.tracker.common.view.PetMapMarkerView;
import com.google.android.material.slider.Slider;

/**
 * Binds walk_info. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class WalkInfoBinding implements ViewBinding {
  /**
   * The root itself is not looked up by bind; it is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout vMap;

  @NonNull
  public final ImageView bBack;

  @NonNull
  public final ImageView bMapTiles;

  @NonNull
  public final ImageView bDelete;

  @NonNull
  public final PetMapMarkerView vPetMarker;

  @NonNull
  public final LinearLayout vBottomContentContainer;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationUnit;

  @NonNull
  public final Slider vHistorySlider;

  @NonNull
  public final LinearLayout vConfigContainer;

  @NonNull
  public final FrameLayout vBlockingLoading;

  /**
   * Private so that only bind, after its checks, can build an instance; the argument order matches
   * the field order.
   */
  private WalkInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout vMap, @NonNull ImageView bBack, @NonNull ImageView bMapTiles, @NonNull ImageView bDelete, @NonNull PetMapMarkerView vPetMarker, @NonNull LinearLayout vBottomContentContainer, @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvTime, @NonNull TextView tvTimePeriod, @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvDuration, @NonNull TextView tvDurationUnit, @NonNull Slider vHistorySlider, @NonNull LinearLayout vConfigContainer, @NonNull FrameLayout vBlockingLoading) {
    this.rootView = rootView;
    this.vMap = vMap;
    this.bBack = bBack;
    this.bMapTiles = bMapTiles;
    this.bDelete = bDelete;
    this.vPetMarker = vPetMarker;
    this.vBottomContentContainer = vBottomContentContainer;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvTime = tvTime;
    this.tvTimePeriod = tvTimePeriod;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDuration = tvDuration;
    this.tvDurationUnit = tvDurationUnit;
    this.vHistorySlider = vHistorySlider;
    this.vConfigContainer = vConfigContainer;
    this.vBlockingLoading = vBlockingLoading;
  }

  /**
   * Returns the ConstraintLayout type, narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own and not parent, which
    // still lends layout params; the view is added afterwards when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.walk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the seventeen IDs, such as a root inflated elsewhere from
   * walk_info.
   */
  @NonNull
  public static WalkInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break and reaches the resource
    // name lookup below.
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one,
      // starting with vMap, is reported.
      id = R.id.vMap;
      FrameLayout vMap = ViewBindings.findChildViewById(rootView, id);
      if (vMap == null) {
        break missingId;
      }

      id = R.id.bBack;
      ImageView bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bMapTiles;
      ImageView bMapTiles = ViewBindings.findChildViewById(rootView, id);
      if (bMapTiles == null) {
        break missingId;
      }

      id = R.id.bDelete;
      ImageView bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.vPetMarker;
      PetMapMarkerView vPetMarker = ViewBindings.findChildViewById(rootView, id);
      if (vPetMarker == null) {
        break missingId;
      }

      id = R.id.vBottomContentContainer;
      LinearLayout vBottomContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vBottomContentContainer == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimePeriod;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationUnit;
      TextView tvDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationUnit == null) {
        break missingId;
      }

      id = R.id.vHistorySlider;
      Slider vHistorySlider = ViewBindings.findChildViewById(rootView, id);
      if (vHistorySlider == null) {
        break missingId;
      }

      id = R.id.vConfigContainer;
      LinearLayout vConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (vConfigContainer == null) {
        break missingId;
      }

      id = R.id.vBlockingLoading;
      FrameLayout vBlockingLoading = ViewBindings.findChildViewById(rootView, id);
      if (vBlockingLoading == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new WalkInfoBinding((ConstraintLayout) rootView, vMap, bBack, bMapTiles, bDelete, vPetMarker, vBottomContentContainer, tvDay, tvMonth, tvTime, tvTimePeriod, tvDistance, tvDistanceUnit, tvDuration, tvDurationUnit, vHistorySlider, vConfigContainer, vBlockingLoading);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the view as
    // the layout does, for example ending in id/tvDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
