/*
 * Holds typed references to the tracker_map layout's root and its fourteen child views. inflate
 * builds the tree from the layout and passes it to bind. bind looks up each id in field order and
 * either returns a binding holding all of them or throws, naming the first id not found; once the
 * binding exists, its views are fixed.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds tracker_map. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class TrackerMapBinding implements ViewBinding {
  /**
   * Kept private and given out only by getRoot. bind's cast requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialButton locateButton;

  @NonNull
  public final ProgressBar vLostModeLoading;

  @NonNull
  public final TextView tvLostModeTimer;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final TextView tvLastConnectionTime;

  /**
   * Group is a ConstraintLayout helper view whose visibility applies to every view it references,
   * so toggling this one field shows or hides several views at once.
   */
  @NonNull
  public final Group groupWalkMode;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final TextView lastSeenValue;

  @NonNull
  public final TextView lastSeenUnit;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final TextView batteryText;

  /**
   * Only bind calls this, after every lookup has succeeded, so the fields are stored without
   * checks.
   */
  private TrackerMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statusText, @NonNull MaterialButton locateButton, @NonNull ProgressBar vLostModeLoading, @NonNull TextView tvLostModeTimer, @NonNull TextView addressText, @NonNull ImageView signalIcon, @NonNull TextView tvLastConnectionTime, @NonNull Group groupWalkMode, @NonNull TextView distanceValue, @NonNull TextView distanceUnit, @NonNull TextView lastSeenValue, @NonNull TextView lastSeenUnit, @NonNull ImageView batteryIcon, @NonNull TextView batteryText) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.locateButton = locateButton;
    this.vLostModeLoading = vLostModeLoading;
    this.tvLostModeTimer = tvLostModeTimer;
    this.addressText = addressText;
    this.signalIcon = signalIcon;
    this.tvLastConnectionTime = tvLastConnectionTime;
    this.groupWalkMode = groupWalkMode;
    this.distanceValue = distanceValue;
    this.distanceUnit = distanceUnit;
    this.lastSeenValue = lastSeenValue;
    this.lastSeenUnit = lastSeenUnit;
    this.batteryIcon = batteryIcon;
    this.batteryText = batteryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and not attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static TrackerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // needs. Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.tracker_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding all fourteen ids. For example, if
   * statusText and locateButton are found but vLostModeLoading is not, it throws naming
   * vLostModeLoading and skips the remaining eleven lookups.
   */
  @NonNull
  public static TrackerMapBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.statusText;
      // The search covers only the views below rootView, so an id carried by the root itself is
      // not found.
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.locateButton;
      MaterialButton locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.vLostModeLoading;
      ProgressBar vLostModeLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLostModeLoading == null) {
        break missingId;
      }

      id = R.id.tvLostModeTimer;
      TextView tvLostModeTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvLostModeTimer == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.signalIcon;
      ImageView signalIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.tvLastConnectionTime;
      TextView tvLastConnectionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastConnectionTime == null) {
        break missingId;
      }

      id = R.id.groupWalkMode;
      Group groupWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (groupWalkMode == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.distanceUnit;
      TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.lastSeenValue;
      TextView lastSeenValue = ViewBindings.findChildViewById(rootView, id);
      if (lastSeenValue == null) {
        break missingId;
      }

      id = R.id.lastSeenUnit;
      TextView lastSeenUnit = ViewBindings.findChildViewById(rootView, id);
      if (lastSeenUnit == null) {
        break missingId;
      }

      id = R.id.batteryIcon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.batteryText;
      TextView batteryText = ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      // All fourteen views were found. The cast still fails if the root is not a ConstraintLayout.
      return new TrackerMapBinding((ConstraintLayout) rootView, statusText, locateButton, vLostModeLoading, tvLostModeTimer, addressText, signalIcon, tvLastConnectionTime, groupWalkMode, distanceValue, distanceUnit, lastSeenValue, lastSeenUnit, batteryIcon, batteryText);
    }
    // id was left at the failed lookup, which gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every binding that exists is complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
