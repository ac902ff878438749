package com.alnorel.android.setup.screens.finish.caresettings.motionsettings;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.repositories.CareRepository;

/**
 * Each get() asks the repository provider again and builds a new view model through the module's
 * shared instance.
 */
public final class SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory implements ag3<SetupCareSettingsViewModel> {
    private final d48<CareRepository> repositoryProvider;

    public SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory(final d48<CareRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static entry for when a repository is already at hand; it skips the provider.
     */
    public static SetupCareSettingsViewModel createViewModel(final CareRepository careRepository) {
        return gx7.e(SetupCareSettingsModule.instance.provideSetupCareSettingsViewModel(careRepository));
    }

    public static SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory create(final d48<CareRepository> repositoryProvider) {
        return new SetupCareSettingsModule_BindSetupCareSettingsViewModelFactory(repositoryProvider);
    }

    @Override
    public SetupCareSettingsViewModel get() {
        return createViewModel(this.repositoryProvider.get());
    }
}
