/*
 * Injects the presenter into a TreatReorderingSettingsActivity. create wraps a presenter provider,
 * and injectMembers pulls one instance from it and writes it into the activity's package-private
 * field.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatReorderingSettingsActivity_MembersInjector implements MembersInjector<TreatReorderingSettingsActivity> {
    private final Provider<TreatReorderingSettingsPresenter> presenterProvider;

    @Override
    public final void injectMembers(TreatReorderingSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() once per injection. The component's presenter provider is not cached, so
        // each injection gets a new presenter.
        instance.presenter = presenterProvider.get();
    }

    private TreatReorderingSettingsActivity_MembersInjector(Provider<TreatReorderingSettingsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TreatReorderingSettingsActivity> create(Provider<TreatReorderingSettingsPresenter> presenterProvider) {
        return new TreatReorderingSettingsActivity_MembersInjector(presenterProvider);
    }
}
