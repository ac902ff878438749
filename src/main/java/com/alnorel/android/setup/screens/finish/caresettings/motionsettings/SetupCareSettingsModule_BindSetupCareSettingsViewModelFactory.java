/*
 * Creates the care settings view model through the module's provide method, resolving the care
 * repository only at creation time. It is usable either as a provider or through the static
 * createViewModel with a repository already in hand.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;

public final class SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory implements Factory<SetupCareSettingsViewModel> {
    private final Provider<CareRepository> repositoryProvider;

    public SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory(final Provider<CareRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SetupCareSettingsViewModel createViewModel(final CareRepository careRepository) {
        // A null view model returned by the module is rejected with NullPointerException rather
        // than being handed to callers.
        return Preconditions.checkNotNullFromProvides(SetupCareSettingsModule.INSTANCE.provideSetupCareSettingsViewModel$alnorel_android(careRepository));
    }

    public static SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory create(final Provider<CareRepository> repositoryProvider) {
        return new SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory(repositoryProvider);
    }

    @Override
    public SetupCareSettingsViewModel get() {
        // Pulls a repository from the provider on every call, so each get() builds a new view
        // model; caching happens only where this factory is wrapped, as in the care settings
        // component's DoubleCheck.
        return createViewModel(this.repositoryProvider.get());
    }
}
