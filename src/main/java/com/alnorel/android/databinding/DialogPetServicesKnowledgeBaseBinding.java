/*
 * Binds dialog_pet_services_knowledge_base to its BottomButtonsView under a LinearLayout root.
 * Only the three-argument inflate exists, so callers always pass a parent, which may be null, and
 * the attach flag; it hands the root to bind. bind throws a NullPointerException naming the
 * buttons id when the layout lacks that view.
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

import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.BottomButtonsView;

/**
 * Holds typed references to the views of dialog_pet_services_knowledge_base.
 */
public final class DialogPetServicesKnowledgeBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomButtonsView buttons;

  private DialogPetServicesKnowledgeBaseBinding(@NonNull LinearLayout rootView,
      @NonNull BottomButtonsView buttons) {
    this.rootView = rootView;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetServicesKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; the view is added by addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pet_services_knowledge_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetServicesKnowledgeBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      BottomButtonsView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogPetServicesKnowledgeBaseBinding((LinearLayout) rootView, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
