package com.alnorel.android.setup.screens.setup;

import com.symetec.InstanceFactory;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Preconditions;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;

/**
 * Supplies SetupStep6UseCase from a CubeRegistrationRepository, the same input that steps 2 and 7
 * take.
 */
public final class QRSetupModule_ProvideSetupStep6UseCaseFactory implements InstanceFactory<SetupStep6UseCase> {
    private final QRSetupModule module;
    private final ViewModelProviderProvider<CubeRegistrationRepository> registrationRepositoryProvider;

    public QRSetupModule_ProvideSetupStep6UseCaseFactory(QRSetupModule module,
            ViewModelProviderProvider<CubeRegistrationRepository> registrationRepositoryProvider) {
        this.module = module;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
    }

    public static QRSetupModule_ProvideSetupStep6UseCaseFactory create(QRSetupModule module,
            ViewModelProviderProvider<CubeRegistrationRepository> registrationRepositoryProvider) {
        return new QRSetupModule_ProvideSetupStep6UseCaseFactory(module, registrationRepositoryProvider);
    }

    public static SetupStep6UseCase provideSetupStep6UseCase(QRSetupModule instance,
            CubeRegistrationRepository registrationRepository) {
        return Preconditions.checkProvided(instance.setupStep6UseCase(registrationRepository));
    }

    /**
     * Each call fetches the registration repository anew and calls setupStep6UseCase again;
     * nothing is kept between calls.
     */
    @Override
    public SetupStep6UseCase get() {
        return provideSetupStep6UseCase(module, registrationRepositoryProvider.get());
    }
}
