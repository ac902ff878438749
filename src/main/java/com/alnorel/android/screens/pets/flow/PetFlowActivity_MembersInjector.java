package com.alnorel.android.screens.pets.flow;

import com.symetec.BaseProvider;
import com.symetec.MembersInjector;

public final class PetFlowActivity_MembersInjector implements MembersInjector<PetFlowActivity> {
  public static void injectViewModel(PetFlowActivity instance,
      BaseProvider<PetFlowViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
