/*
 * Each get() reads the repository provider once and passes the result to setupStep1UseCase,
 * storing nothing, so every call runs the module method again.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;

/**
 * Supplies SetupStep1UseCase from QRSetupModule.setupStep1UseCase, fed by a AlnorelRepository.
 */
public final class QRSetupModule_ProvideSetupStep1UseCaseFactory implements Factory<SetupStep1UseCase> {
    private final QRSetupModule module;
    /**
     * Read once per get(). A null provider passed to the constructor goes unnoticed until that
     * read.
     */
    private final Provider<AlnorelRepository> repositoryProvider;

    public QRSetupModule_ProvideSetupStep1UseCaseFactory(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static QRSetupModule_ProvideSetupStep1UseCaseFactory create(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        return new QRSetupModule_ProvideSetupStep1UseCaseFactory(module, repositoryProvider);
    }

    /**
     * Lets a caller that already holds a repository build the use case without the provider.
     */
    public static SetupStep1UseCase provideSetupStep1UseCase(QRSetupModule instance,
            AlnorelRepository repository) {
        // Throws NullPointerException if setupStep1UseCase returns null.
        return Preconditions.checkNotNullFromProvides(instance.setupStep1UseCase(repository));
    }

    @Override
    public SetupStep1UseCase get() {
        return provideSetupStep1UseCase(module, repositoryProvider.get());
    }
}
