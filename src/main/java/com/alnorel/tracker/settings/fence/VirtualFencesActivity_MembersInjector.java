/*
 * Stores the given provider in the fences activity's vieModelProvider field; no view model is
 * built here.
 */
package com.alnorel.tracker.settings.fence;

import javax.inject.Provider;

public final class VirtualFencesActivity_MembersInjector {
  public static void injectViewModelProvider(VirtualFencesActivity instance,
      Provider<VirtualFencesViewModel> viewModelProvider) {
    instance.vieModelProvider = viewModelProvider;
  }
}
