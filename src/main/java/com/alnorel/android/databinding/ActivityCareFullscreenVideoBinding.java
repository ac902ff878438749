/*
 * Binds the fullscreen care video layout, whose root FrameLayout holds a content layout, a
 * ViewStub for the video and a ViewPager2. inflate always ends in bind, which requires all three
 * children and throws for the first one missing.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alnorel.android.R;

public final class ActivityCareFullscreenVideoBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * A ViewStub leaves the hierarchy once it is inflated, so this reference points at the stub
   * itself, not at the view it inflates.
   */
  @NonNull
  public final ViewStub videoStub;

  @NonNull
  public final ViewPager2 videoPager;

  private ActivityCareFullscreenVideoBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentLayout, @NonNull ViewStub videoStub,
      @NonNull ViewPager2 videoPager) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.videoStub = videoStub;
    this.videoPager = videoPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCareFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_care_fullscreen_video, parent, false);
    // attachToParent true requires a non-null parent; the inflate call never attaches, so the view
    // is added here at most once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareFullscreenVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    // Checked in the order content_layout, video_stub, video_pager; if, say, video_stub is absent,
    // id keeps its value, the error names it and video_pager is never checked.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.video_stub;
      ViewStub videoStub = ViewBindings.findChildViewById(rootView, id);
      if (videoStub == null) {
        break missingId;
      }

      id = R.id.video_pager;
      ViewPager2 videoPager = ViewBindings.findChildViewById(rootView, id);
      if (videoPager == null) {
        break missingId;
      }

      return new ActivityCareFullscreenVideoBinding((FrameLayout) rootView, contentLayout,
          videoStub, videoPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
