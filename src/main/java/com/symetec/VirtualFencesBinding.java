/*
 * Gives typed access to the fences screen's views and is built only through bind, which both
 * inflate overloads call. bind looks up six children by ID in a fixed order, toolbar first and
 * loading view last, and throws a NullPointerException naming the first one it cannot find. The
 * loading view is an included layout, so it is wrapped in its own LayoutLoadingBinding instead of
 * being stored as a plain view. The root must be a FrameLayout because bind casts it.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.alnorel.tracker.settings.LayoutLoadingBinding;
import com.google.android.material.appbar.MaterialToolbar;

import com.alnorel.android.R;

/**
 * Binds virtual_fences: the toolbar, the list of fences with its title, the first-fence message, the bottom buttons and the loading overlay.
 */
public final class VirtualFencesBinding implements ViewBinding {

  /**
   * Exposed only through getRoot, as ViewBinding asks.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvFences;

  @NonNull
  public final LinearLayout vFirstFenceGroup;

  @NonNull
  public final BottomButtonsView vBottomButtons;

  /**
   * A nested binding for the included loading layout; the included views are reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding vLoading;

  private VirtualFencesBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitle, @NonNull RecyclerView rvFences, @NonNull LinearLayout vFirstFenceGroup, @NonNull BottomButtonsView vBottomButtons, @NonNull LayoutLoadingBinding vLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.rvFences = rvFences;
    this.vFirstFenceGroup = vFirstFenceGroup;
    this.vBottomButtons = vBottomButtons;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualFencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualFencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the inflated root and not parent. The view is
    // added by hand when asked, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.virtual_fences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualFencesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rv_fences;
      RecyclerView rvFences = ViewBindings.findChildViewById(rootView, id);
      if (rvFences == null) {
        break missingId;
      }

      id = R.id.v_first_fence_group;
      LinearLayout vFirstFenceGroup = ViewBindings.findChildViewById(rootView, id);
      if (vFirstFenceGroup == null) {
        break missingId;
      }

      id = R.id.v_bottom_buttons;
      BottomButtonsView vBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (vBottomButtons == null) {
        break missingId;
      }

      id = R.id.v_loading;
      // Found as a plain View because its typed access comes from the nested binding.
      View vLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingView == null) {
        break missingId;
      }
      // Wraps the included root in its binding before the outer binding is built, so the
      // constructor receives the nested binding rather than the raw view.
      LayoutLoadingBinding vLoading = LayoutLoadingBinding.bind(vLoadingView);

      return new VirtualFencesBinding((FrameLayout) rootView, toolbar, tvTitle, rvFences, vFirstFenceGroup, vBottomButtons, vLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
