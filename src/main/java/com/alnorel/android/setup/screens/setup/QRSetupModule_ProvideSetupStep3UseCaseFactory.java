/*
 * Each get() reads the repository provider and passes the value to setupStep3UseCase. Nothing is
 * stored between calls, so the module method runs on every request.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;

/**
 * Supplies SetupStep3UseCase from QRSetupModule.setupStep3UseCase, fed by a AlnorelRepository.
 */
public final class QRSetupModule_ProvideSetupStep3UseCaseFactory implements Factory<SetupStep3UseCase> {
    private final QRSetupModule module;
    /**
     * Read on each get(). A null provider supplied at construction fails only at that point.
     */
    private final Provider<AlnorelRepository> repositoryProvider;

    public QRSetupModule_ProvideSetupStep3UseCaseFactory(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static QRSetupModule_ProvideSetupStep3UseCaseFactory create(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        return new QRSetupModule_ProvideSetupStep3UseCaseFactory(module, repositoryProvider);
    }

    /**
     * The static path for callers that already have a repository.
     */
    public static SetupStep3UseCase provideSetupStep3UseCase(QRSetupModule instance,
            AlnorelRepository repository) {
        // A null return from setupStep3UseCase raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.setupStep3UseCase(repository));
    }

    @Override
    public SetupStep3UseCase get() {
        return provideSetupStep3UseCase(module, repositoryProvider.get());
    }
}
