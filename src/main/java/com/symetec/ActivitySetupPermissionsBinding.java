/*
 * Gives typed access to the permission setup layout: a toolbar, three switches for Bluetooth,
 * location and notifications, and the bottom buttons bar. Either inflate overload hands the
 * inflated root to bind, which checks the five children in order and throws a NullPointerException
 * naming the first one absent. getRoot returns the ConstraintLayout root that bind received, for
 * use as the screen's content view.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds activity_setup_permissions. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ActivitySetupPermissionsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind casts its argument to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Each of the three switches is a separate required view; bind fails if any one of
   * switchBluetooth, switchLocation or switchNotifications is missing.
   */
  @NonNull
  public final SwitchMaterial switchBluetooth;

  @NonNull
  public final SwitchMaterial switchLocation;

  @NonNull
  public final SwitchMaterial switchNotifications;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  private ActivitySetupPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SwitchMaterial switchBluetooth, @NonNull SwitchMaterial switchLocation, @NonNull SwitchMaterial switchNotifications, @NonNull BottomButtonsView vBottomButtons) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.switchBluetooth = switchBluetooth;
    this.switchLocation = switchLocation;
    this.switchNotifications = switchNotifications;
    this.vBottomButtons = vBottomButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation, since no
    // container is there to create layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating, because that would return the parent instead of the layout
    // root bind expects.
    View root = inflater.inflate(R.layout.activity_setup_permissions, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      // Checked first: a layout lacking both the toolbar and vBottomButtons reports only the
      // toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.switchBluetooth;
      SwitchMaterial switchBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (switchBluetooth == null) {
        break missingId;
      }

      id = R.id.switchLocation;
      SwitchMaterial switchLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.switchNotifications;
      SwitchMaterial switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.vBottomButtons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      // The cast follows all five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySetupPermissionsBinding((ConstraintLayout) rootView, toolbar, switchBluetooth, switchLocation, switchNotifications, vBottomButtons);
    }
    // Produces a name like package:id/switchLocation for the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
