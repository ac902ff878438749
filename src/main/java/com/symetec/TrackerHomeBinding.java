/*
 * Holds typed references to the tracker_home layout's root and its sixteen child views, so callers
 * reach them without their own lookups. inflate builds the view tree from the layout and passes it
 * to bind. bind looks up each child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. All fields are final, so a binding keeps the
 * views it was built with for its whole life.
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
import com.alnorel.tracker.home.map.view.TrackerMapActivityView;
import com.alnorel.tracker.home.map.view.TrackerMapControlsView;
import com.alnorel.tracker.home.map.view.TrackerMapStatusView;
import com.alnorel.tracker.home.map.view.health.TrackerMapHealthView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds tracker_home. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class TrackerHomeBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. bind casts the root to ConstraintLayout, so
   * a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor from a successful lookup, so
   * it stays non-null for the binding's life. The fields follow the order in which bind looks the
   * views up.
   */
  @NonNull
  public final CoordinatorLayout vCoordinator;

  @NonNull
  public final FrameLayout vMap;

  @NonNull
  public final PetMapMarkerView vInfoMarker;

  @NonNull
  public final ImageView bBack;

  @NonNull
  public final ImageView bSettings;

  @NonNull
  public final ImageView bMapType;

  @NonNull
  public final ImageView bMyLocation;

  @NonNull
  public final InlinedNotificationView vInlinedNotification;

  @NonNull
  public final NestedScrollView vBottomSheet;

  @NonNull
  public final LinearLayout vBottomSheetContainer;

  @NonNull
  public final TrackerMapStatusView vTrackerStatus;

  @NonNull
  public final TrackerMapControlsView vControls;

  @NonNull
  public final TrackerMapActivityView vActivity;

  @NonNull
  public final TrackerMapHealthView vHealth;

  @NonNull
  public final BottomNavigationView tabBottomNavigation;

  @NonNull
  public final FrameLayout vBlockingLoading;

  /**
   * Private, so bind is the only way in. It stores its arguments as given without checking them,
   * because bind has already rejected any missing view.
   */
  private TrackerHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CoordinatorLayout vCoordinator, @NonNull FrameLayout vMap, @NonNull PetMapMarkerView vInfoMarker, @NonNull ImageView bBack, @NonNull ImageView bSettings, @NonNull ImageView bMapType, @NonNull ImageView bMyLocation, @NonNull InlinedNotificationView vInlinedNotification, @NonNull NestedScrollView vBottomSheet, @NonNull LinearLayout vBottomSheetContainer, @NonNull TrackerMapStatusView vTrackerStatus, @NonNull TrackerMapControlsView vControls, @NonNull TrackerMapActivityView vActivity, @NonNull TrackerMapHealthView vHealth, @NonNull BottomNavigationView tabBottomNavigation, @NonNull FrameLayout vBlockingLoading) {
    this.rootView = rootView;
    this.vCoordinator = vCoordinator;
    this.vMap = vMap;
    this.vInfoMarker = vInfoMarker;
    this.bBack = bBack;
    this.bSettings = bSettings;
    this.bMapType = bMapType;
    this.bMyLocation = bMyLocation;
    this.vInlinedNotification = vInlinedNotification;
    this.vBottomSheet = vBottomSheet;
    this.vBottomSheetContainer = vBottomSheetContainer;
    this.vTrackerStatus = vTrackerStatus;
    this.vControls = vControls;
    this.vActivity = vActivity;
    this.vHealth = vHealth;
    this.tabBottomNavigation = tabBottomNavigation;
    this.vBlockingLoading = vBlockingLoading;
  }

  /**
   * Returns the same root instance on every call. For an inflated binding this is the view built
   * from tracker_home.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and not attaching. Without a parent the root gets no layout params
   * from one, so the caller supplies them when adding it.
   */
  @NonNull
  public static TrackerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static TrackerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, while a non-null
    // parent still supplies the root's layout params. Attaching is then done by hand, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.tracker_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The views were just created from tracker_home, so bind can fail here only if that layout
    // lacks one of the ids.
    return bind(root);
  }

  /**
   * Works on any view tree, inflated or already on screen, as long as its root is a
   * ConstraintLayout holding all sixteen ids. Lookups run in field order and stop at the first
   * miss: with vCoordinator present and vMap absent, the exception names vMap and later ids are
   * never checked.
   */
  @NonNull
  public static TrackerHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.vCoordinator;
      // findChildViewById searches the views below rootView, not rootView itself, so an id carried
      // only by the root is not found.
      CoordinatorLayout vCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (vCoordinator == null) {
        break missingId;
      }

      id = R.id.vMap;
      FrameLayout vMap = ViewBindings.findChildViewById(rootView, id);
      if (vMap == null) {
        break missingId;
      }

      id = R.id.vInfoMarker;
      PetMapMarkerView vInfoMarker = ViewBindings.findChildViewById(rootView, id);
      if (vInfoMarker == null) {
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

      id = R.id.bMapType;
      ImageView bMapType = ViewBindings.findChildViewById(rootView, id);
      if (bMapType == null) {
        break missingId;
      }

      id = R.id.bMyLocation;
      ImageView bMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (bMyLocation == null) {
        break missingId;
      }

      id = R.id.vInlinedNotification;
      InlinedNotificationView vInlinedNotification = ViewBindings.findChildViewById(rootView, id);
      if (vInlinedNotification == null) {
        break missingId;
      }

      id = R.id.vBottomSheet;
      NestedScrollView vBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheet == null) {
        break missingId;
      }

      id = R.id.vBottomSheetContainer;
      LinearLayout vBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.vTrackerStatus;
      TrackerMapStatusView vTrackerStatus = ViewBindings.findChildViewById(rootView, id);
      if (vTrackerStatus == null) {
        break missingId;
      }

      id = R.id.vControls;
      TrackerMapControlsView vControls = ViewBindings.findChildViewById(rootView, id);
      if (vControls == null) {
        break missingId;
      }

      id = R.id.vActivity;
      TrackerMapActivityView vActivity = ViewBindings.findChildViewById(rootView, id);
      if (vActivity == null) {
        break missingId;
      }

      id = R.id.vHealth;
      TrackerMapHealthView vHealth = ViewBindings.findChildViewById(rootView, id);
      if (vHealth == null) {
        break missingId;
      }

      id = R.id.tabBottomNavigation;
      BottomNavigationView tabBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomNavigation == null) {
        break missingId;
      }

      id = R.id.vBlockingLoading;
      FrameLayout vBlockingLoading = ViewBindings.findChildViewById(rootView, id);
      if (vBlockingLoading == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new TrackerHomeBinding((ConstraintLayout) rootView, vCoordinator, vMap, vInfoMarker, bBack, bSettings, bMapType, bMyLocation, vInlinedNotification, vBottomSheet, vBottomSheetContainer, vTrackerStatus, vControls, vActivity, vHealth, tabBottomNavigation, vBlockingLoading);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of being returned as null, so
    // callers get either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
