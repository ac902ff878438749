/*
 * Each get() reads the repository provider and passes the value to setupStep5Part3UseCase. No
 * value is kept between requests.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3UseCase;

/**
 * Supplies the third step-5 use case, with the same shape as parts 1 and 2: one AlnorelRepository
 * in, one use case out.
 */
public final class QRSetupModule_ProvideSetupStep5Part3UseCaseFactory implements Factory<SetupStep5Part3UseCase> {
    private final QRSetupModule module;
    /**
     * Read once for each get(). A null provider given at construction only fails then.
     */
    private final Provider<AlnorelRepository> repositoryProvider;

    public QRSetupModule_ProvideSetupStep5Part3UseCaseFactory(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Calls the constructor with its arguments as given and does no validation.
     */
    public static QRSetupModule_ProvideSetupStep5Part3UseCaseFactory create(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        return new QRSetupModule_ProvideSetupStep5Part3UseCaseFactory(module, repositoryProvider);
    }

    /**
     * Lets a caller with a repository in hand build the use case directly.
     */
    public static SetupStep5Part3UseCase provideSetupStep5Part3UseCase(QRSetupModule instance,
            AlnorelRepository repository) {
        // Throws NullPointerException if setupStep5Part3UseCase returns null.
        return Preconditions.checkNotNullFromProvides(instance.setupStep5Part3UseCase(repository));
    }

    @Override
    public SetupStep5Part3UseCase get() {
        return provideSetupStep5Part3UseCase(module, repositoryProvider.get());
    }
}
