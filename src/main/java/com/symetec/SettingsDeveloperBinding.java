/*
 * Gives typed access to the views of the settings_developer layout: a toolbar, a content column,
 * three switches, seven text views and two buttons, under a LinearLayout root. A binding comes
 * from inflate, which inflates the layout and passes the root to bind, or from bind on a view
 * already inflated from it. bind looks up all fourteen children by ID in a fixed order and
 * constructs the binding only when every one is found. The first missing ID ends the search and is
 * named in the thrown exception. The view fields are final and are set once by the constructor.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.alnorel.android.R;

/**
 * Binds settings_developer: the toolbar and, in a scrolling column, the tracker's switches and values.
 */
public final class SettingsDeveloperBinding implements ViewBinding {

  /**
   * Private and exposed through getRoot. It is typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Looked up below the root by its own ID, separately from rootView.
   */
  @NonNull
  public final LinearLayout vScrollableContent;

  /**
   * Typed as SwitchCompat, so checked state and listeners come from the AppCompat switch class.
   */
  @NonNull
  public final SwitchCompat switchUseBluetooth;

  @NonNull
  public final TextView connectionStatusText;

  @NonNull
  public final TextView versionImeiText;

  @NonNull
  public final SwitchCompat switchLogging;

  @NonNull
  public final SwitchCompat switchWalkMode;

  @NonNull
  public final TextView serverAddressText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView reportingIntervalsText;

  @NonNull
  public final TextView samePlaceWifiText;

  @NonNull
  public final TextView locationModeText;

  @NonNull
  public final Button pickFirmwareButton;

  @NonNull
  public final Button historyButton;

  /**
   * Private. bind is its only caller and passes fourteen views it has already checked for null.
   */
  private SettingsDeveloperBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout vScrollableContent, @NonNull SwitchCompat switchUseBluetooth, @NonNull TextView connectionStatusText, @NonNull TextView versionImeiText, @NonNull SwitchCompat switchLogging, @NonNull SwitchCompat switchWalkMode, @NonNull TextView serverAddressText, @NonNull TextView timeText, @NonNull TextView reportingIntervalsText, @NonNull TextView samePlaceWifiText, @NonNull TextView locationModeText, @NonNull Button pickFirmwareButton, @NonNull Button historyButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vScrollableContent = vScrollableContent;
    this.switchUseBluetooth = switchUseBluetooth;
    this.connectionStatusText = connectionStatusText;
    this.versionImeiText = versionImeiText;
    this.switchLogging = switchLogging;
    this.switchWalkMode = switchWalkMode;
    this.serverAddressText = serverAddressText;
    this.timeText = timeText;
    this.reportingIntervalsText = reportingIntervalsText;
    this.samePlaceWifiText = samePlaceWifiText;
    this.locationModeText = locationModeText;
    this.pickFirmwareButton = pickFirmwareButton;
    this.historyButton = historyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the inflated root rather than
    // parent, which is the view bind needs. A non-null parent still gives the root its layout
    // params.
    View root = inflater.inflate(R.layout.settings_developer, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from settings_developer, and its views are searched for below it by ID. A
   * view of the wrong class under one of these IDs fails with ClassCastException when it is
   * assigned, not with the missing-view exception.
   */
  @NonNull
  public static SettingsDeveloperBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // The toolbar is checked first, so its absence is reported ahead of any other missing view.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_scrollable_content;
      LinearLayout vScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (vScrollableContent == null) {
        break missingId;
      }

      id = R.id.switch_use_bluetooth;
      SwitchCompat switchUseBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (switchUseBluetooth == null) {
        break missingId;
      }

      id = R.id.connection_status_text;
      TextView connectionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusText == null) {
        break missingId;
      }

      id = R.id.version_imei_text;
      TextView versionImeiText = ViewBindings.findChildViewById(rootView, id);
      if (versionImeiText == null) {
        break missingId;
      }

      id = R.id.switch_logging;
      SwitchCompat switchLogging = ViewBindings.findChildViewById(rootView, id);
      if (switchLogging == null) {
        break missingId;
      }

      id = R.id.switch_walk_mode;
      SwitchCompat switchWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchWalkMode == null) {
        break missingId;
      }

      id = R.id.server_address_text;
      TextView serverAddressText = ViewBindings.findChildViewById(rootView, id);
      if (serverAddressText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.reporting_intervals_text;
      TextView reportingIntervalsText = ViewBindings.findChildViewById(rootView, id);
      if (reportingIntervalsText == null) {
        break missingId;
      }

      id = R.id.same_place_wifi_text;
      TextView samePlaceWifiText = ViewBindings.findChildViewById(rootView, id);
      if (samePlaceWifiText == null) {
        break missingId;
      }

      id = R.id.location_mode_text;
      TextView locationModeText = ViewBindings.findChildViewById(rootView, id);
      if (locationModeText == null) {
        break missingId;
      }

      id = R.id.pick_firmware_button;
      Button pickFirmwareButton = ViewBindings.findChildViewById(rootView, id);
      if (pickFirmwareButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have found a view. The cast needs the root to be a
      // LinearLayout.
      return new SettingsDeveloperBinding((LinearLayout) rootView, toolbar, vScrollableContent, switchUseBluetooth, connectionStatusText, versionImeiText, switchLogging, switchWalkMode, serverAddressText, timeText, reportingIntervalsText, samePlaceWifiText, locationModeText, pickFirmwareButton, historyButton);
    }
    // The resource name of the missing ID makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
