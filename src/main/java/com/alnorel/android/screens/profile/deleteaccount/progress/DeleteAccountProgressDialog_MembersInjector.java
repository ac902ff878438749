/*
 * Assigns the view model provider to the dialog's field, leaving the view model unbuilt until
 * get() is called on it.
 */
package com.alnorel.android.screens.profile.deleteaccount.progress;

import javax.inject.Provider;

public final class DeleteAccountProgressDialog_MembersInjector {
  public static void injectViewModel(DeleteAccountProgressDialog instance,
      Provider<DeleteAccountProgressViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
