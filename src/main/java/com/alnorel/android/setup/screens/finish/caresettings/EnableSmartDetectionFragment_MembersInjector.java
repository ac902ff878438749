/*
 * Stores the given provider directly in the fragment's viewModelProvider field, so that field must
 * stay visible within this package.
 */
package com.alnorel.android.setup.screens.finish.caresettings;

import javax.inject.Provider;

public final class EnableSmartDetectionFragment_MembersInjector {
    public static void injectViewModelProvider(EnableSmartDetectionFragment enableSmartDetectionFragment, Provider<EnableSmartDetectionViewModel> viewModelProvider) {
        enableSmartDetectionFragment.viewModelProvider = viewModelProvider;
    }
}
