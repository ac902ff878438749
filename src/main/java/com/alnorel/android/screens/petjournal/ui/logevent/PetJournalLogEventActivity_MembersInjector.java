package com.alnorel.android.screens.petjournal.ui.logevent;

import com.symetec.BaseProvider;
import com.symetec.MembersInjector;

public final class PetJournalLogEventActivity_MembersInjector implements MembersInjector<PetJournalLogEventActivity> {
  /**
   * Hands over the provider, not a view model. The activity field must stay package-visible for
   * this assignment.
   */
  public static void injectViewModel(PetJournalLogEventActivity instance,
      BaseProvider<PetJournalLogEventViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
