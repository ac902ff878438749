/*
 * Holds typed references to the views of the dialog_startup_announcement layout, so callers skip
 * repeated ID lookups. inflate builds the view tree from that layout and hands its root to bind.
 * bind can also be called on a tree inflated elsewhere; it looks up the six child views by ID and
 * either returns a complete binding or throws.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnorel.android.R;

public final class DialogStartupAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind, which has already checked that each view it passes
   * here is non-null.
   */
  private DialogStartupAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull RecyclerView list, @NonNull Button button,
      @NonNull ImageView secondaryImage, @NonNull LottieAnimationView animation,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.list = list;
    this.button = button;
    this.secondaryImage = secondaryImage;
    this.animation = animation;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens just below when asked; in that case parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_startup_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartupAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result that breaks out of this labeled block leaves
    // it holding the failing ID. Lookups run in this order, and the first absent view is the one
    // reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.secondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogStartupAnnouncementBinding((ConstraintLayout) rootView, image, list, button,
          secondaryImage, animation, text);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so a missing list view gives a message ending in the name of R.id.list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
