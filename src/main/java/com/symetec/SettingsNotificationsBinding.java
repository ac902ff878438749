/*
 * Gives typed access to the views of the settings_notifications layout: a toolbar, a content
 * container, a status icon, four toggles and the included loading layout, under a FrameLayout
 * root. inflate inflates the layout and passes its root to bind, which can also be called on a
 * view already inflated from it. bind finds each child by ID in a fixed order and throws naming
 * the first missing one. The loading layout is found as a plain view and then wrapped by
 * LayoutLoadingBinding, so it is held as a nested binding rather than as a view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.tracker.settings.LayoutLoadingBinding;
import com.google.android.material.appbar.MaterialToolbar;

import com.alnorel.android.R;

/**
 * Binds settings_notifications: the toolbar, the status icon, one toggle per notification kind and the loading overlay.
 */
public final class SettingsNotificationsBinding implements ViewBinding {

  /**
   * Typed as FrameLayout because bind casts the root to that class; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout vContentContainer;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Held next to the three specific toggles. The binding keeps all four as independent views and
   * does not link their states.
   */
  @NonNull
  public final SwitchCompat allToggle;

  @NonNull
  public final SwitchCompat fencesEnterToggle;

  @NonNull
  public final SwitchCompat fencesExitToggle;

  @NonNull
  public final SwitchCompat healthGoalsToggle;

  /**
   * A nested binding over the included loading layout, not a view. Its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private SettingsNotificationsBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout vContentContainer, @NonNull ImageView statusIcon, @NonNull SwitchCompat allToggle, @NonNull SwitchCompat fencesEnterToggle, @NonNull SwitchCompat fencesExitToggle, @NonNull SwitchCompat healthGoalsToggle, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vContentContainer = vContentContainer;
    this.statusIcon = statusIcon;
    this.allToggle = allToggle;
    this.fencesEnterToggle = fencesEnterToggle;
    this.fencesExitToggle = fencesExitToggle;
    this.healthGoalsToggle = healthGoalsToggle;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the return value the inflated root instead of parent, while a non-null parent
    // still supplies layout params. Attaching is done on the next lines.
    View root = inflater.inflate(R.layout.settings_notifications, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_content_container;
      LinearLayout vContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContentContainer == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.all_toggle;
      SwitchCompat allToggle = ViewBindings.findChildViewById(rootView, id);
      if (allToggle == null) {
        break missingId;
      }

      id = R.id.fences_enter_toggle;
      SwitchCompat fencesEnterToggle = ViewBindings.findChildViewById(rootView, id);
      if (fencesEnterToggle == null) {
        break missingId;
      }

      id = R.id.fences_exit_toggle;
      SwitchCompat fencesExitToggle = ViewBindings.findChildViewById(rootView, id);
      if (fencesExitToggle == null) {
        break missingId;
      }

      id = R.id.health_goals_toggle;
      SwitchCompat healthGoalsToggle = ViewBindings.findChildViewById(rootView, id);
      if (healthGoalsToggle == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Fetched as a plain View, because here only its presence is checked before it is handed to
      // LayoutLoadingBinding.bind.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Anything LayoutLoadingBinding.bind throws passes straight out of this method, outside the
      // missing-ID handling below.
      LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);

      // Reached only when all eight lookups have succeeded. Throws ClassCastException if the root
      // is not a FrameLayout.
      return new SettingsNotificationsBinding((FrameLayout) rootView, toolbar, vContentContainer, statusIcon, allToggle, fencesEnterToggle, fencesExitToggle, healthGoalsToggle, loadingLayout);
    }
    // Names the missing ID for the message. A failure inside the nested bind does not reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
