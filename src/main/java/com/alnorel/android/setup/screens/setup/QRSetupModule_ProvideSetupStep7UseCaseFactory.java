/*
 * Supplies the step-seven use case: on every get() it reads the registration repository provider
 * and passes the value to setupStep7UseCase, keeping nothing between calls.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;

public final class QRSetupModule_ProvideSetupStep7UseCaseFactory implements Factory<SetupStep7UseCase> {
    private final QRSetupModule module;
    /**
     * Read on each get(). A null provider is accepted by the constructor and fails only when read.
     */
    private final Provider<CubeRegistrationRepository> registrationRepositoryProvider;

    public QRSetupModule_ProvideSetupStep7UseCaseFactory(QRSetupModule module,
            Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
        this.module = module;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
    }

    /**
     * Calls the constructor with its arguments unchanged.
     */
    public static QRSetupModule_ProvideSetupStep7UseCaseFactory create(QRSetupModule module,
            Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
        return new QRSetupModule_ProvideSetupStep7UseCaseFactory(module, registrationRepositoryProvider);
    }

    /**
     * Builds the use case from a registration repository the caller already has.
     */
    public static SetupStep7UseCase provideSetupStep7UseCase(QRSetupModule instance,
            CubeRegistrationRepository registrationRepository) {
        // checkNotNullFromProvides throws NullPointerException if setupStep7UseCase returns null.
        return Preconditions.checkNotNullFromProvides(instance.setupStep7UseCase(registrationRepository));
    }

    @Override
    public SetupStep7UseCase get() {
        return provideSetupStep7UseCase(module, registrationRepositoryProvider.get());
    }
}
