/*
 * Builds a typed handle on the lost-mode settings layout: toolbar, inline warning, four duration
 * rows each with its own radio button, and a loading overlay. Both inflate overloads funnel into
 * bind, which runs eleven child lookups in declaration order and throws on the first one that
 * fails. Callers get a binding only when every row and button exists, so code choosing between 5,
 * 15, 30 and 60 minutes can use the fields directly without null checks. getRoot exposes the
 * FrameLayout that bind was given.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotificationView;
import com.alnorel.tracker.settings.LayoutLoadingBinding;
import com.google.android.material.appbar.MaterialToolbar;

import com.alnorel.android.R;

/**
 * Binds activity_settings_lost_mode: the toolbar, the warning, one row per duration and the loading overlay.
 */
public final class ActivitySettingsLostModeBinding implements ViewBinding {

  /**
   * Private and reached only through getRoot; bind supplies it by casting its argument to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final InlinedNotificationView inlinedNotification;

  /**
   * Each duration comes as a row LinearLayout plus a separate RadioButton; both are looked up
   * independently, so the layout has to define both IDs for all four durations or bind fails.
   */
  @NonNull
  public final LinearLayout btn5Minutes;

  @NonNull
  public final RadioButton rb5Minutes;

  @NonNull
  public final LinearLayout btn15Minutes;

  @NonNull
  public final RadioButton rb15Minutes;

  @NonNull
  public final LinearLayout btn30Minutes;

  @NonNull
  public final RadioButton rb30Minutes;

  @NonNull
  public final LinearLayout btn1Hour;

  @NonNull
  public final RadioButton rb1Hour;

  /**
   * A nested binding for the included loading layout, giving access to that layout's own views.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  private ActivitySettingsLostModeBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull InlinedNotificationView inlinedNotification, @NonNull LinearLayout btn5Minutes, @NonNull RadioButton rb5Minutes, @NonNull LinearLayout btn15Minutes, @NonNull RadioButton rb15Minutes, @NonNull LinearLayout btn30Minutes, @NonNull RadioButton rb30Minutes, @NonNull LinearLayout btn1Hour, @NonNull RadioButton rb1Hour, @NonNull LayoutLoadingBinding loading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inlinedNotification = inlinedNotification;
    this.btn5Minutes = btn5Minutes;
    this.rb5Minutes = rb5Minutes;
    this.btn15Minutes = btn15Minutes;
    this.rb15Minutes = rb15Minutes;
    this.btn30Minutes = btn30Minutes;
    this.rb30Minutes = rb30Minutes;
    this.btn1Hour = btn1Hour;
    this.rb1Hour = rb1Hour;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsLostModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied at inflation, because the
    // inflater has no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsLostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, since inflating with attachToParent true would return the
    // parent rather than the layout root bind needs.
    View root = inflater.inflate(R.layout.activity_settings_lost_mode, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsLostModeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported; a
      // layout lacking both the toolbar and rb1_hour names the toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.inlined_notification;
      InlinedNotificationView inlinedNotification = ViewBindings.findChildViewById(rootView, id);
      if (inlinedNotification == null) {
        break missingId;
      }

      id = R.id.btn5_minutes;
      LinearLayout btn5Minutes = ViewBindings.findChildViewById(rootView, id);
      if (btn5Minutes == null) {
        break missingId;
      }

      id = R.id.rb5_minutes;
      RadioButton rb5Minutes = ViewBindings.findChildViewById(rootView, id);
      if (rb5Minutes == null) {
        break missingId;
      }

      id = R.id.btn15_minutes;
      LinearLayout btn15Minutes = ViewBindings.findChildViewById(rootView, id);
      if (btn15Minutes == null) {
        break missingId;
      }

      id = R.id.rb15_minutes;
      RadioButton rb15Minutes = ViewBindings.findChildViewById(rootView, id);
      if (rb15Minutes == null) {
        break missingId;
      }

      id = R.id.btn30_minutes;
      LinearLayout btn30Minutes = ViewBindings.findChildViewById(rootView, id);
      if (btn30Minutes == null) {
        break missingId;
      }

      id = R.id.rb30_minutes;
      RadioButton rb30Minutes = ViewBindings.findChildViewById(rootView, id);
      if (rb30Minutes == null) {
        break missingId;
      }

      id = R.id.btn1_hour;
      LinearLayout btn1Hour = ViewBindings.findChildViewById(rootView, id);
      if (btn1Hour == null) {
        break missingId;
      }

      id = R.id.rb1_hour;
      RadioButton rb1Hour = ViewBindings.findChildViewById(rootView, id);
      if (rb1Hour == null) {
        break missingId;
      }

      id = R.id.loading;
      // Taken as a plain View and then wrapped by LayoutLoadingBinding, which owns the included
      // layout's structure.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LayoutLoadingBinding loading = LayoutLoadingBinding.bind(loadingView);

      // The cast to FrameLayout happens only after all lookups pass, so a wrongly typed root
      // surfaces as ClassCastException, not as a missing-view error.
      return new ActivitySettingsLostModeBinding((FrameLayout) rootView, toolbar, inlinedNotification, btn5Minutes, rb5Minutes, btn15Minutes, rb15Minutes, btn30Minutes, rb30Minutes, btn1Hour, rb1Hour, loading);
    }
    // Resolves the ID to a readable name such as package:id/rb1_hour for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
