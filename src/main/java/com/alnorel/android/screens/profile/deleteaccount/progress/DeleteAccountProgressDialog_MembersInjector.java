package com.alnorel.android.screens.profile.deleteaccount.progress;

import com.symetec.MembersInjector;
import com.symetec.ViewModelProviderHolder;

public final class DeleteAccountProgressDialog_MembersInjector implements MembersInjector<DeleteAccountProgressDialog> {
  /**
   * Stores the provider rather than a view model, so the dialog decides when to call get. The
   * field is written directly, so it must stay visible within this package.
   */
  public static void injectViewModel(DeleteAccountProgressDialog instance,
      ViewModelProviderHolder<DeleteAccountProgressViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
