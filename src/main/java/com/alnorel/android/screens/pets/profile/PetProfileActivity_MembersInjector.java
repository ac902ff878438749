/*
 * Stores the given view model provider in the activity's viewModelProvider field; nothing is
 * created yet.
 */
package com.alnorel.android.screens.pets.profile;

import javax.inject.Provider;

public final class PetProfileActivity_MembersInjector {
  public static void injectViewModel(PetProfileActivity instance,
      Provider<PetProfileViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
