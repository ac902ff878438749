/*
 * Gives typed access to the views of the history screen layout, so callers never look them up by
 * id themselves. inflate builds R.layout.history and passes its root to bind. bind finds the
 * nineteen required children in a fixed order, wraps the four included sections in their own
 * binding classes, and hands everything to the private constructor. The first lookup that comes
 * back empty ends bind with a NullPointerException naming that id, so an instance is only ever
 * built with every field filled. All fields are final and set once, so a binding stays tied to the
 * tree it was built from.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotificationView;
import com.alnorel.tracker.common.view.PetMapMarkerView;

/**
 * Binds history. Instances come only from inflate or bind, and both guarantee that every
 * view below is present.
 */
public final class HistoryBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that type; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout vCoordinator;

  @NonNull
  public final FrameLayout vMap;

  @NonNull
  public final View vMapFocusArea;

  @NonNull
  public final PetMapMarkerView vPetMarker;

  @NonNull
  public final ImageView bBack;

  @NonNull
  public final ImageView bSettings;

  @NonNull
  public final ImageView bTrace;

  @NonNull
  public final ImageView bHeatmap;

  @NonNull
  public final ImageView bLocation;

  @NonNull
  public final ImageView bMapType;

  @NonNull
  public final InlinedNotificationView vNotification;

  @NonNull
  public final FrameLayout vBlockingLoading;

  @NonNull
  public final NestedScrollView vBottomSheet;

  @NonNull
  public final LinearLayout vConfigContainer;

  @NonNull
  public final View vTopDivider;

  /**
   * The last four fields hold bindings of included layouts rather than views, so their inner views
   * are reached through them, for example vHistoryControls.vSlider.
   */
  @NonNull
  public final HistoryControlsBinding vHistoryControls;

  @NonNull
  public final HistoryAdditionalStatusBinding vAdditionalStatus;

  @NonNull
  public final HistoryNoWalksBinding vNoWalks;

  @NonNull
  public final HistoryWalksBinding vWalks;

  /**
   * Each argument is either a view that bind has already found non-null or a nested binding built
   * from one; the constructor only stores them.
   */
  private HistoryBinding(@NonNull ConstraintLayout rootView, @NonNull CoordinatorLayout vCoordinator, @NonNull FrameLayout vMap, @NonNull View vMapFocusArea, @NonNull PetMapMarkerView vPetMarker, @NonNull ImageView bBack, @NonNull ImageView bSettings, @NonNull ImageView bTrace, @NonNull ImageView bHeatmap, @NonNull ImageView bLocation, @NonNull ImageView bMapType, @NonNull InlinedNotificationView vNotification, @NonNull FrameLayout vBlockingLoading, @NonNull NestedScrollView vBottomSheet, @NonNull LinearLayout vConfigContainer, @NonNull View vTopDivider, @NonNull HistoryControlsBinding vHistoryControls, @NonNull HistoryAdditionalStatusBinding vAdditionalStatus, @NonNull HistoryNoWalksBinding vNoWalks, @NonNull HistoryWalksBinding vWalks) {
    this.rootView = rootView;
    this.vCoordinator = vCoordinator;
    this.vMap = vMap;
    this.vMapFocusArea = vMapFocusArea;
    this.vPetMarker = vPetMarker;
    this.bBack = bBack;
    this.bSettings = bSettings;
    this.bTrace = bTrace;
    this.bHeatmap = bHeatmap;
    this.bLocation = bLocation;
    this.bMapType = bMapType;
    this.vNotification = vNotification;
    this.vBlockingLoading = vBlockingLoading;
    this.vBottomSheet = vBottomSheet;
    this.vConfigContainer = vConfigContainer;
    this.vTopDivider = vTopDivider;
    this.vHistoryControls = vHistoryControls;
    this.vAdditionalStatus = vAdditionalStatus;
    this.vNoWalks = vNoWalks;
    this.vWalks = vWalks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to be resolved against, and
    // the view is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root instead of the
    // parent, which is what bind needs. The parent is still passed so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.history, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null or this call
      // throws.
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent above stays attached.
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the id.
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.vCoordinator;
      // findChildViewById searches below rootView, so the ids may sit at any depth of the layout,
      // not only among its direct children.
      CoordinatorLayout vCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (vCoordinator == null) {
        break missingId;
      }

      id = R.id.vMap;
      FrameLayout vMap = ViewBindings.findChildViewById(rootView, id);
      if (vMap == null) {
        break missingId;
      }

      id = R.id.vMapFocusArea;
      View vMapFocusArea = ViewBindings.findChildViewById(rootView, id);
      if (vMapFocusArea == null) {
        break missingId;
      }

      // R.id.vPetMarker is also looked up by HistoryNoWalksBinding inside the no-walks section, so
      // this search over the whole tree returns whichever view with that id it reaches first.
      id = R.id.vPetMarker;
      PetMapMarkerView vPetMarker = ViewBindings.findChildViewById(rootView, id);
      if (vPetMarker == null) {
        break missingId;
      }

      id = R.id.bBack;
      ImageView bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bSettings;
      ImageView bSettings = ViewBindings.findChildViewById(rootView, id);
      if (bSettings == null) {
        break missingId;
      }

      id = R.id.bTrace;
      ImageView bTrace = ViewBindings.findChildViewById(rootView, id);
      if (bTrace == null) {
        break missingId;
      }

      id = R.id.bHeatmap;
      ImageView bHeatmap = ViewBindings.findChildViewById(rootView, id);
      if (bHeatmap == null) {
        break missingId;
      }

      id = R.id.bLocation;
      ImageView bLocation = ViewBindings.findChildViewById(rootView, id);
      if (bLocation == null) {
        break missingId;
      }

      id = R.id.bMapType;
      ImageView bMapType = ViewBindings.findChildViewById(rootView, id);
      if (bMapType == null) {
        break missingId;
      }

      id = R.id.vNotification;
      InlinedNotificationView vNotification = ViewBindings.findChildViewById(rootView, id);
      if (vNotification == null) {
        break missingId;
      }

      id = R.id.vBlockingLoading;
      FrameLayout vBlockingLoading = ViewBindings.findChildViewById(rootView, id);
      if (vBlockingLoading == null) {
        break missingId;
      }

      id = R.id.vBottomSheet;
      NestedScrollView vBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheet == null) {
        break missingId;
      }

      id = R.id.vConfigContainer;
      LinearLayout vConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (vConfigContainer == null) {
        break missingId;
      }

      id = R.id.vTopDivider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      id = R.id.vHistoryControls;
      // An included layout is fetched as a plain View; checking its own children is left to the
      // nested bind on the next line.
      View vHistoryControls = ViewBindings.findChildViewById(rootView, id);
      if (vHistoryControls == null) {
        break missingId;
      }
      // HistoryControlsBinding.bind casts this view to LinearLayout and throws its own
      // NullPointerException for a missing inner view. Neither is caught here, so the message then
      // names an id from history_controls, not from this layout.
      HistoryControlsBinding binding_vHistoryControls = HistoryControlsBinding.bind(vHistoryControls);

      id = R.id.vAdditionalStatus;
      View vAdditionalStatus = ViewBindings.findChildViewById(rootView, id);
      if (vAdditionalStatus == null) {
        break missingId;
      }
      HistoryAdditionalStatusBinding binding_vAdditionalStatus = HistoryAdditionalStatusBinding.bind(vAdditionalStatus);

      id = R.id.vNoWalks;
      View vNoWalks = ViewBindings.findChildViewById(rootView, id);
      if (vNoWalks == null) {
        break missingId;
      }
      HistoryNoWalksBinding binding_vNoWalks = HistoryNoWalksBinding.bind(vNoWalks);

      id = R.id.vWalks;
      View vWalks = ViewBindings.findChildViewById(rootView, id);
      if (vWalks == null) {
        break missingId;
      }
      HistoryWalksBinding binding_vWalks = HistoryWalksBinding.bind(vWalks);

      // Reached only after all nineteen lookups succeed; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new HistoryBinding((ConstraintLayout) rootView, vCoordinator, vMap, vMapFocusArea, vPetMarker, bBack, bSettings, bTrace, bHeatmap, bLocation, bMapType, vNotification, vBlockingLoading, vBottomSheet, vConfigContainer, vTopDivider, binding_vHistoryControls, binding_vAdditionalStatus, binding_vNoWalks, binding_vWalks);
    }
    // Only reached through a break. getResourceName turns the int into package:type/entry form, so
    // a missing vMap yields a message ending in id/vMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
