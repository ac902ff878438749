package com.alnorel.android.screens.settings.composesandbox;

import com.symetec.MembersInjector;
import com.symetec.ViewModelProviderHolder;

public final class JetpackComposeSandboxFragment_MembersInjector implements MembersInjector<JetpackComposeSandboxFragment> {
    /**
     * Stores the provider rather than a view model, leaving it to the fragment to decide when to
     * call get().
     */
    public static void injectViewModel(final JetpackComposeSandboxFragment instance,
                                       final ViewModelProviderHolder<JetpackComposeSandboxViewModel> viewModel) {
        instance.viewModelProvider = viewModel;
    }
}
