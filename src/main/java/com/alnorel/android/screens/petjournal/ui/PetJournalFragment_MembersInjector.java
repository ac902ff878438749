/*
 * Writes a PetJournalFragment's injected members straight into its fields, which therefore cannot
 * be private.
 */
package com.alnorel.android.screens.petjournal.ui;

import dagger.Lazy;
import javax.inject.Provider;
import com.alnorel.android.superapp.SuperappManager;

public final class PetJournalFragment_MembersInjector {
  public static void injectViewModel(PetJournalFragment instance,
      Provider<PetJournalViewModel> viewModelProvider) {
    // The provider is kept, not a view model, so the fragment decides when and how often to call
    // get().
    instance.viewModelProvider = viewModelProvider;
  }

  /**
   * Stores the Lazy itself, not a SuperappManager value.
   */
  public static void injectSuperappManager(PetJournalFragment instance,
      Lazy<SuperappManager> superappManagerLazy) {
    instance.superappManagerLazy = superappManagerLazy;
  }
}
