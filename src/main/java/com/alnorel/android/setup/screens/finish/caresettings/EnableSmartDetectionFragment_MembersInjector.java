package com.alnorel.android.setup.screens.finish.caresettings;

import com.symetec.ViewModelProviderProvider;
import com.symetec.MembersInjector;

public final class EnableSmartDetectionFragment_MembersInjector implements MembersInjector<EnableSmartDetectionFragment> {
    /**
     * The field is assigned directly, so it must be visible to this package. Until inject() runs,
     * the fragment has no provider from this component.
     */
    public static void injectViewModelProvider(EnableSmartDetectionFragment enableSmartDetectionFragment, ViewModelProviderProvider<EnableSmartDetectionViewModel> viewModelProvider) {
        enableSmartDetectionFragment.viewModelProvider = viewModelProvider;
    }
}
