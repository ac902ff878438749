/*
 * Binds a shared layout with a toolbar and a fragment container under a FrameLayout root. The
 * toolbar part is an included layout, so bind finds its root view and hands it to
 * ToolbarLayoutBinding, which nests that binding inside this one. Lookups stop with an exception
 * at the first missing required view.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

public final class ActivityCommonToolbarWithFragmentContainerBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Same object as the root view; bind passes the root for both this field and rootLayout.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbarBinding;

  private ActivityCommonToolbarWithFragmentContainerBinding(@NonNull FrameLayout rootLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout containerLayout,
      @NonNull ToolbarLayoutBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.containerLayout = containerLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCommonToolbarWithFragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonToolbarWithFragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_common_toolbar_with_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonToolbarWithFragmentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      FrameLayout containerLayout = (FrameLayout) rootView;

      // Only the included layout's root is looked up here; its own children are resolved by
      // ToolbarLayoutBinding.bind on the next step.
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here; this method's own error
      // message only covers the two IDs it checks itself.
      ToolbarLayoutBinding binding_toolbarBinding = ToolbarLayoutBinding.bind(toolbarBinding);

      return new ActivityCommonToolbarWithFragmentContainerBinding((FrameLayout) rootView,
          fragmentContainer, containerLayout, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
