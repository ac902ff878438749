/*
 * Supplies the step-six use case: each get() reads the registration repository provider and calls
 * setupStep6UseCase with the result. Nothing is cached, so the module method runs on every
 * request.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;

public final class QRSetupModule_ProvideSetupStep6UseCaseFactory implements Factory<SetupStep6UseCase> {
    private final QRSetupModule module;
    /**
     * Read once per get(). A null provider passes the constructor and fails only on that read.
     */
    private final Provider<CubeRegistrationRepository> registrationRepositoryProvider;

    public QRSetupModule_ProvideSetupStep6UseCaseFactory(QRSetupModule module,
            Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
        this.module = module;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
    }

    /**
     * Forwards both arguments to the constructor without checking them.
     */
    public static QRSetupModule_ProvideSetupStep6UseCaseFactory create(QRSetupModule module,
            Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
        return new QRSetupModule_ProvideSetupStep6UseCaseFactory(module, registrationRepositoryProvider);
    }

    /**
     * The provider-free path for a caller that already holds a registration repository.
     */
    public static SetupStep6UseCase provideSetupStep6UseCase(QRSetupModule instance,
            CubeRegistrationRepository registrationRepository) {
        // Turns a null from setupStep6UseCase into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.setupStep6UseCase(registrationRepository));
    }

    @Override
    public SetupStep6UseCase get() {
        return provideSetupStep6UseCase(module, registrationRepositoryProvider.get());
    }
}
