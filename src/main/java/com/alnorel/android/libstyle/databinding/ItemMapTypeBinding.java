/*
 * Holds typed references to one item_map_type row: a radio button, an image and a title under a
 * LinearLayout root. DialogMapTypeBinding binds three nested rows through bind, while inflate
 * builds a standalone row. bind looks up the three children in order and throws on the first
 * missing one, naming its ID.
 */
package com.alnorel.android.libstyle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnorel.android.R;

/**
 * Binds item_map_type. Instances come only from inflate or bind.
 */
public final class ItemMapTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemMapTypeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind receives the row's own root. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_map_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapTypeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked for, so after a break the exception below names it. For
    // example, a row without a title fails with the title ID.
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; any other view throws
      // ClassCastException.
      return new ItemMapTypeBinding((LinearLayout) rootView, radioButton, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
