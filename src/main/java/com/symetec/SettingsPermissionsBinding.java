/*
 * Wraps the inflated settings_permissions layout so callers reach its toolbar and its bluetooth,
 * location and notifications switches as typed fields. Both inflate overloads end in bind. bind
 * looks up each child under the root in a fixed order and builds the binding only when all four
 * are found; otherwise it throws, naming the first absent ID.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.alnorel.android.R;

/**
 * Binds settings_permissions: the toolbar and one switch per permission.
 */
public final class SettingsPermissionsBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so the layout's root must be
   * one or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SwitchCompat bluetoothSwitch;

  @NonNull
  public final SwitchCompat locationSwitch;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  /**
   * Private, so bind, after its lookups have all succeeded, is the only place an instance is
   * built.
   */
  private SettingsPermissionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SwitchCompat bluetoothSwitch, @NonNull SwitchCompat locationSwitch, @NonNull SwitchCompat notificationsSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bluetoothSwitch = bluetoothSwitch;
    this.locationSwitch = locationSwitch;
    this.notificationsSwitch = notificationsSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPermissionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      // A null result means no view with this ID exists below rootView.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bluetooth_switch;
      SwitchCompat bluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.location_switch;
      SwitchCompat locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      return new SettingsPermissionsBinding((LinearLayout) rootView, toolbar, bluetoothSwitch, locationSwitch, notificationsSwitch);
    }
    // Turns the ID left by the failed lookup into its resource name, so a layout lacking
    // location_switch reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
