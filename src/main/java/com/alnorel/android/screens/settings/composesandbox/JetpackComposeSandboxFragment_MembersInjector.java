/*
 * Stores the cached view-model provider in the fragment's viewModelProvider field; the fragment
 * calls get on it to obtain the view model.
 */
package com.alnorel.android.screens.settings.composesandbox;

import javax.inject.Provider;

public final class JetpackComposeSandboxFragment_MembersInjector {
    public static void injectViewModel(final JetpackComposeSandboxFragment instance,
                                       final Provider<JetpackComposeSandboxViewModel> viewModel) {
        instance.viewModelProvider = viewModel;
    }
}
