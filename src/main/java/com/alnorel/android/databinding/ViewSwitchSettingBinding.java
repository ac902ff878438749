/*
 * Binds a layout whose views are inflated directly into a parent, so the parent becomes the root.
 * inflate rejects a null parent, inflates into it and binds the parent. bind locates an icon, a
 * SwitchCompat, two MaterialTextViews and two divider views by ID. If any is absent, binding stops
 * with a NullPointerException naming that ID; otherwise all six plus the root are stored in final
 * fields.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ViewSwitchSettingBinding implements ViewBinding {
  /**
   * A plain View: it is the parent given to inflate, or whatever view is passed to bind, with no
   * cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  private ViewSwitchSettingBinding(@NonNull View rootView, @NonNull View bottomDivider,
      @NonNull ImageView iconView, @NonNull View topDivider, @NonNull SwitchCompat toggleSwitch,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.iconView = iconView;
    this.topDivider = topDivider;
    this.toggleSwitch = toggleSwitch;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout content is attached into parent and parent is then searched, so a null parent
    // cannot produce a binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root attaches the content to parent. Its return value,
    // parent itself, is not needed because bind is handed parent directly.
    inflater.inflate(2131558931, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSwitchSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order is icon, switch, subtitle, title, bottom divider, top divider; the first one missing
    // is the one named in the exception.
    missingId: {
      id = 2131362754;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363425;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131363611;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363729;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363862;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131363864;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new ViewSwitchSettingBinding(rootView, bottomDivider, iconView, topDivider,
          toggleSwitch, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
