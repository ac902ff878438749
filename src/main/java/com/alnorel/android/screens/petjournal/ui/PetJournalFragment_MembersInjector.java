package com.alnorel.android.screens.petjournal.ui;

import com.symetec.BaseProvider;
import com.symetec.LazyProvider;
import com.symetec.MembersInjector;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Fields are assigned directly, so viewModelProvider and superappManagerLazy on the fragment must
 * stay visible within this package.
 */
public final class PetJournalFragment_MembersInjector implements MembersInjector<PetJournalFragment> {
  public static void injectViewModel(PetJournalFragment instance,
      BaseProvider<PetJournalViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  /**
   * Stores the LazyProvider itself, not a SuperappManager value.
   */
  public static void injectSuperappManager(PetJournalFragment instance,
      LazyProvider<SuperappManager> superappManagerLazy) {
    instance.superappManagerLazy = superappManagerLazy;
  }
}
