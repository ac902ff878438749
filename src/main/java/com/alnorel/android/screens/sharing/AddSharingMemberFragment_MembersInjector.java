/*
 * Casts the given object to AddSharingMemberPresenter and stores it in the fragment's presenter
 * field; any other type throws ClassCastException.
 */
package com.alnorel.android.screens.sharing;


public final class AddSharingMemberFragment_MembersInjector {
  public static void injectPresenter(AddSharingMemberFragment instance, Object presenter) {
    instance.presenter = (AddSharingMemberPresenter) presenter;
  }
}
