/*
 * Sets a PetJournalLogEventActivity's viewModelProvider field directly; the provider is stored,
 * not a view model.
 */
package com.alnorel.android.screens.petjournal.ui.logevent;

import javax.inject.Provider;

public final class PetJournalLogEventActivity_MembersInjector {
  public static void injectViewModel(PetJournalLogEventActivity instance,
      Provider<PetJournalLogEventViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
