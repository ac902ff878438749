/*
 * On each get(), reads the repository provider and calls setupStep5Part1UseCase with the result.
 * Nothing is stored, so every request reaches the module again.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;

/**
 * Supplies the first of the three step-5 use cases. Each part has its own factory and its own
 * AlnorelRepository provider.
 */
public final class QRSetupModule_ProvideSetupStep5Part1UseCaseFactory implements Factory<SetupStep5Part1UseCase> {
    private final QRSetupModule module;
    /**
     * Read once per get(). A null provider given to the constructor fails only on that read.
     */
    private final Provider<AlnorelRepository> repositoryProvider;

    public QRSetupModule_ProvideSetupStep5Part1UseCaseFactory(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Forwards its arguments to the constructor and adds no checks.
     */
    public static QRSetupModule_ProvideSetupStep5Part1UseCaseFactory create(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        return new QRSetupModule_ProvideSetupStep5Part1UseCaseFactory(module, repositoryProvider);
    }

    /**
     * Builds the use case from a repository the caller already holds.
     */
    public static SetupStep5Part1UseCase provideSetupStep5Part1UseCase(QRSetupModule instance,
            AlnorelRepository repository) {
        // checkNotNullFromProvides throws NullPointerException if setupStep5Part1UseCase returns
        // null.
        return Preconditions.checkNotNullFromProvides(instance.setupStep5Part1UseCase(repository));
    }

    @Override
    public SetupStep5Part1UseCase get() {
        return provideSetupStep5Part1UseCase(module, repositoryProvider.get());
    }
}
