package com.alnorel.android.screens.pets.profile;

import com.symetec.BaseProvider;
import com.symetec.MembersInjector;

public final class PetProfileActivity_MembersInjector implements MembersInjector<PetProfileActivity> {
  public static void injectViewModel(PetProfileActivity instance,
      BaseProvider<PetProfileViewModel> viewModelProvider) {
    // The field is written directly, so viewModelProvider must stay visible to this package.
    instance.viewModelProvider = viewModelProvider;
  }
}
