/*
 * Assigns a supplied presenter to the fragment's package-private field, casting it to the
 * presenter contract type.
 */
package com.alnorel.android.screens.sharing;


public final class CubeSharingPublicFragment_MembersInjector {
  public static void injectPresenter(CubeSharingPublicFragment instance, Object presenter) {
    instance.presenter = (CubeSharingPublicContract.Presenter) presenter;
  }
}
