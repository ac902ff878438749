/*
 * Each get() reads one repository and calls setupStep5Part2UseCase with it. Nothing is cached, so
 * repeated requests rerun the module method.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;

/**
 * Supplies the second step-5 use case, with the same shape as part 1: one AlnorelRepository in,
 * one use case out.
 */
public final class QRSetupModule_ProvideSetupStep5Part2UseCaseFactory implements Factory<SetupStep5Part2UseCase> {
    private final QRSetupModule module;
    /**
     * Read on every get(). A null provider is not rejected at construction and fails at that read.
     */
    private final Provider<AlnorelRepository> repositoryProvider;

    public QRSetupModule_ProvideSetupStep5Part2UseCaseFactory(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * A static wrapper that calls the constructor with its arguments unchanged.
     */
    public static QRSetupModule_ProvideSetupStep5Part2UseCaseFactory create(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        return new QRSetupModule_ProvideSetupStep5Part2UseCaseFactory(module, repositoryProvider);
    }

    /**
     * Skips the provider for callers that already have the repository.
     */
    public static SetupStep5Part2UseCase provideSetupStep5Part2UseCase(QRSetupModule instance,
            AlnorelRepository repository) {
        // A null return from setupStep5Part2UseCase becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.setupStep5Part2UseCase(repository));
    }

    @Override
    public SetupStep5Part2UseCase get() {
        return provideSetupStep5Part2UseCase(module, repositoryProvider.get());
    }
}
