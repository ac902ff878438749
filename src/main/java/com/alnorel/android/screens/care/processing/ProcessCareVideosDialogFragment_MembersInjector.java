/*
 * Assigns the presenter straight to the fragment's field, so that field must be visible in this
 * package; repeated calls overwrite it.
 */
package com.alnorel.android.screens.care.processing;


public final class ProcessCareVideosDialogFragment_MembersInjector {
    public static void injectPresenter(ProcessCareVideosDialogFragment processCareVideosDialogFragment, ProcessCareVideoContract.Presenter presenter) {
        processCareVideosDialogFragment.presenter = presenter;
    }
}
