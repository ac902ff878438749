/*
 * Gives a PetFlowActivity its view-model provider by assigning the field directly.
 */
package com.alnorel.android.screens.pets.flow;

import javax.inject.Provider;

public final class PetFlowActivity_MembersInjector {
  public static void injectViewModel(PetFlowActivity instance,
      Provider<PetFlowViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
