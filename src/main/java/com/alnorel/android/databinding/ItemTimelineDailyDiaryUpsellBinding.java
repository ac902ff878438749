/*
 * Binds a daily diary upsell item in the timeline: a title and a subtitle inside a LinearLayout
 * root. inflate builds R.layout.item_timeline_daily_diary_upsell and hands the root to bind. bind
 * finds both texts by id and builds the binding, or throws naming the first id that is missing.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;

public final class ItemTimelineDailyDiaryUpsellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  private ItemTimelineDailyDiaryUpsellBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineDailyDiaryUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so layout params come from parent;
    // the check below attaches only when asked.
    View root = inflater.inflate(R.layout.item_timeline_daily_diary_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the title before the subtitle. A missing title stops bind before the subtitle is
   * searched, and a view of the wrong class under either id throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static ItemTimelineDailyDiaryUpsellBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The title and subtitle ids are numeric literals, looked up the same way as named R.id
      // constants.
      id = 2131362377;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362387;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Succeeds only when both texts were found and the root is a LinearLayout.
      return new ItemTimelineDailyDiaryUpsellBinding((LinearLayout) rootView, titleText,
          subtitleText);
    }
    // Reached only through a break; id holds the failed lookup, whose resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
