/*
 * Binds a set of controls whose views are inflated straight into a caller-supplied parent, so the
 * parent itself serves as the binding root. inflate requires a non-null parent, inflates the
 * layout into it, then binds that parent. bind finds seven descendants by ID: an image, a divider,
 * a label and four image buttons. A missing child ends binding with a NullPointerException naming
 * its resource; otherwise the private constructor stores every reference in a final field.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPtControlsBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view was passed to bind, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton controlFirstButton;

  @NonNull
  public final ImageButton controlFourthButton;

  @NonNull
  public final ImageButton controlSecondButton;

  @NonNull
  public final ImageButton controlThirdButton;

  @NonNull
  public final ImageView cubeCamImage;

  @NonNull
  public final TextView cubeCamLabel;

  @NonNull
  public final View divider;

  private ViewPtControlsBinding(@NonNull View rootView, @NonNull ImageButton controlFirstButton,
      @NonNull ImageButton controlFourthButton, @NonNull ImageButton controlSecondButton,
      @NonNull ImageButton controlThirdButton, @NonNull ImageView cubeCamImage,
      @NonNull TextView cubeCamLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.controlFirstButton = controlFirstButton;
    this.controlFourthButton = controlFourthButton;
    this.controlSecondButton = controlSecondButton;
    this.controlThirdButton = controlThirdButton;
    this.cubeCamImage = cubeCamImage;
    this.cubeCamLabel = cubeCamLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required: the two-argument inflate attaches the inflated views to it, and bind
    // then searches that parent, so there is nothing to bind without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, with a non-null root, this call attaches the content
    // into parent and returns parent itself.
    inflater.inflate(2131558910, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPtControlsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks go image, divider, label, then buttons first, fourth, second, third; the first null
    // jumps to the throw with id naming that view.
    missingId: {
      id = 2131362994;
      ImageView cubeCamImage = ViewBindings.findChildViewById(rootView, id);
      if (cubeCamImage == null) {
        break missingId;
      }

      id = 2131362995;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362996;
      TextView cubeCamLabel = ViewBindings.findChildViewById(rootView, id);
      if (cubeCamLabel == null) {
        break missingId;
      }

      id = 2131363071;
      ImageButton controlFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (controlFirstButton == null) {
        break missingId;
      }

      id = 2131363072;
      ImageButton controlFourthButton = ViewBindings.findChildViewById(rootView, id);
      if (controlFourthButton == null) {
        break missingId;
      }

      id = 2131363073;
      ImageButton controlSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (controlSecondButton == null) {
        break missingId;
      }

      id = 2131363074;
      ImageButton controlThirdButton = ViewBindings.findChildViewById(rootView, id);
      if (controlThirdButton == null) {
        break missingId;
      }

      return new ViewPtControlsBinding(rootView, controlFirstButton, controlFourthButton,
          controlSecondButton, controlThirdButton, cubeCamImage, cubeCamLabel, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
