/*
 * Assigns an injected object to the fragment's presenter field, casting it to
 * CareControlsContract.Presenter, so an object of another type throws ClassCastException.
 */
package com.alnorel.android.screens.care;


public final class CareControlsBottomSheetDialogFragment_MembersInjector {
  public static void injectPresenter(CareControlsBottomSheetDialogFragment instance, Object presenter) {
    instance.presenter = (CareControlsContract.Presenter) presenter;
  }
}
