/*
 * Each get() reads the registration repository provider and calls setupStep2UseCase with the
 * result. Nothing is kept between calls, so the module method runs on every request.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;

/**
 * Supplies SetupStep2UseCase from a CubeRegistrationRepository rather than a AlnorelRepository.
 * Steps 6 and 7 use the same input.
 */
public final class QRSetupModule_ProvideSetupStep2UseCaseFactory implements Factory<SetupStep2UseCase> {
    private final QRSetupModule module;
    /**
     * Holds the factory's single input. It is read once per get(), and a null provider is only
     * noticed then.
     */
    private final Provider<CubeRegistrationRepository> registrationRepositoryProvider;

    public QRSetupModule_ProvideSetupStep2UseCaseFactory(QRSetupModule module,
            Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
        this.module = module;
        this.registrationRepositoryProvider = registrationRepositoryProvider;
    }

    public static QRSetupModule_ProvideSetupStep2UseCaseFactory create(QRSetupModule module,
            Provider<CubeRegistrationRepository> registrationRepositoryProvider) {
        return new QRSetupModule_ProvideSetupStep2UseCaseFactory(module, registrationRepositoryProvider);
    }

    /**
     * Builds the use case directly from a repository the caller already holds, bypassing the
     * provider.
     */
    public static SetupStep2UseCase provideSetupStep2UseCase(QRSetupModule instance,
            CubeRegistrationRepository registrationRepository) {
        // checkNotNullFromProvides turns a null result from setupStep2UseCase into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.setupStep2UseCase(registrationRepository));
    }

    @Override
    public SetupStep2UseCase get() {
        return provideSetupStep2UseCase(module, registrationRepositoryProvider.get());
    }
}
