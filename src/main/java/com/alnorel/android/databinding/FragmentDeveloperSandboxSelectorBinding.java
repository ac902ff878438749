/*
 * Binds the seven buttons of the fragment_developer_sandbox_selector layout, whose root is a
 * LinearLayout, to typed fields. inflate creates the tree and passes its root to bind. bind
 * resolves option_1_button through option_7_button in that order. At the first id it cannot find
 * it stops and throws; otherwise it builds the binding in one constructor call. All fields are
 * final, so a binding reflects the views found at the moment it was bound.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

public final class FragmentDeveloperSandboxSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each optionNButton field matches the id option_N_button by its number.
   */
  @NonNull
  public final Button option1Button;

  @NonNull
  public final Button option2Button;

  @NonNull
  public final Button option3Button;

  @NonNull
  public final Button option4Button;

  @NonNull
  public final Button option5Button;

  @NonNull
  public final Button option6Button;

  @NonNull
  public final Button option7Button;

  /**
   * All seven button parameters share the type Button, so the compiler cannot catch a reordering;
   * the call in bind must pass them in the same numeric order or buttons would be silently
   * swapped.
   */
  private FragmentDeveloperSandboxSelectorBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button option1Button, @NonNull Button option2Button,
      @NonNull Button option3Button, @NonNull Button option4Button,
      @NonNull Button option5Button, @NonNull Button option6Button,
      @NonNull Button option7Button) {
    this.rootLayout = rootLayout;
    this.option1Button = option1Button;
    this.option2Button = option2Button;
    this.option3Button = option3Button;
    this.option4Button = option4Button;
    this.option5Button = option5Button;
    this.option6Button = option6Button;
    this.option7Button = option7Button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDeveloperSandboxSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and false leaves attaching to the
    // explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_developer_sandbox_selector, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperSandboxSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.option_1_button;
      Button option1Button = ViewBindings.findChildViewById(rootView, id);
      if (option1Button == null) {
        break missingId;
      }

      id = R.id.option_2_button;
      Button option2Button = ViewBindings.findChildViewById(rootView, id);
      if (option2Button == null) {
        break missingId;
      }

      id = R.id.option_3_button;
      Button option3Button = ViewBindings.findChildViewById(rootView, id);
      if (option3Button == null) {
        break missingId;
      }

      id = R.id.option_4_button;
      Button option4Button = ViewBindings.findChildViewById(rootView, id);
      if (option4Button == null) {
        break missingId;
      }

      id = R.id.option_5_button;
      Button option5Button = ViewBindings.findChildViewById(rootView, id);
      if (option5Button == null) {
        break missingId;
      }

      id = R.id.option_6_button;
      Button option6Button = ViewBindings.findChildViewById(rootView, id);
      if (option6Button == null) {
        break missingId;
      }

      id = R.id.option_7_button;
      Button option7Button = ViewBindings.findChildViewById(rootView, id);
      if (option7Button == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout whose root has a different type fails this cast
      // with ClassCastException.
      return new FragmentDeveloperSandboxSelectorBinding((LinearLayout) rootView, option1Button,
          option2Button, option3Button, option4Button, option5Button, option6Button, option7Button);
    }
    // Because id is overwritten before each lookup, it names the failing one. If option_5_button
    // is absent, the message names option_5_button, and buttons six and seven are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
