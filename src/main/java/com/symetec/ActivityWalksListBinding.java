/*
 * Wraps the inflated walks-list screen. inflate turns the layout into views and hands the root to
 * bind, which finds the toolbar, list, inline notification and loading overlay by ID and keeps
 * them as fields. bind stops at the first child it cannot find and throws a NullPointerException
 * naming that ID, so a caller gets either a complete binding or an exception.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;
import com.alnorel.android.databinding.ToolbarLayoutBinding;
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotificationView;

/**
 * Binds activity_walks_list. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class ActivityWalksListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding of the included toolbar layout. It is built from the child found
   * under R.id.toolbarView, not from the view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final InlinedNotificationView inWalkNotifications;

  @NonNull
  public final FrameLayout vBlockingLoading;

  private ActivityWalksListBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarLayoutBinding toolbarView, @NonNull RecyclerView recyclerView, @NonNull InlinedNotificationView inWalkNotifications, @NonNull FrameLayout vBlockingLoading) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.recyclerView = recyclerView;
    this.inWalkNotifications = inWalkNotifications;
    this.vBlockingLoading = vBlockingLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalksListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. The parent
    // only supplies layout params, and any attaching happens afterwards.
    View root = inflater.inflate(R.layout.activity_walks_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalksListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.toolbarView;
      View toolbarViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewRoot == null) {
        break missingId;
      }
      // The toolbar is an include, so its found root is bound again with its own binding class,
      // which checks that layout's children in turn.
      ToolbarLayoutBinding toolbarView = ToolbarLayoutBinding.bind(toolbarViewRoot);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.inWalkNotifications;
      InlinedNotificationView inWalkNotifications = ViewBindings.findChildViewById(rootView, id);
      if (inWalkNotifications == null) {
        break missingId;
      }

      id = R.id.vBlockingLoading;
      FrameLayout vBlockingLoading = ViewBindings.findChildViewById(rootView, id);
      if (vBlockingLoading == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's ConstraintLayout root; any other root
      // type throws ClassCastException.
      return new ActivityWalksListBinding((ConstraintLayout) rootView, toolbarView, recyclerView, inWalkNotifications, vBlockingLoading);
    }
    // getResourceName turns the int ID into its resource name for the message; for example, a
    // missing list gives a name ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
