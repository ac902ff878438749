/*
 * Binds an item layout consisting of one PetServiceView. inflate builds
 * R.layout.item_pet_services_service and bind casts the root, so getRoot and service return the
 * same object and nothing else is looked up.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnorel.android.R;
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceView;

public final class ItemPetServicesServiceBinding implements ViewBinding {
  @NonNull
  private final PetServiceView rootView;

  @NonNull
  public final PetServiceView service;

  private ItemPetServicesServiceBinding(@NonNull PetServiceView rootView,
      @NonNull PetServiceView service) {
    this.rootView = rootView;
    this.service = service;
  }

  @Override
  @NonNull
  public PetServiceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetServicesServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_services_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetServicesServiceBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed: the root is the service view, and any other root class throws
    // ClassCastException.
    PetServiceView service = (PetServiceView) rootView;

    return new ItemPetServicesServiceBinding((PetServiceView) rootView, service);
  }
}
