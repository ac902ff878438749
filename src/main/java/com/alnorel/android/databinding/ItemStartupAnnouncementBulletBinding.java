/*
 * Binds one startup announcement bullet row: a text and an icon inside a LinearLayout root.
 * inflate builds R.layout.item_startup_announcement_bullet and passes the root to bind. bind finds
 * the text first, then the icon, and builds the binding, or throws naming whichever id is missing
 * first.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

public final class ItemStartupAnnouncementBulletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView icon;

  private ItemStartupAnnouncementBulletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.text = text;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartupAnnouncementBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params, and the check below attaches at
    // most once.
    View root = inflater.inflate(R.layout.item_startup_announcement_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two lookups are made. If the text is missing, the icon is never looked up, and the error
   * names the text id.
   */
  @NonNull
  public static ItemStartupAnnouncementBulletBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Both ids here are numeric literals, handled by the same lookup and error path as named
      // R.id constants.
      id = 2131362035;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131362036;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ItemStartupAnnouncementBulletBinding((LinearLayout) rootView, text, icon);
    }
    // id holds the failed lookup, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
