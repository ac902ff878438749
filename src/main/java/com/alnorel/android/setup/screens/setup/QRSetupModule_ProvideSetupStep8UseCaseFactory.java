/*
 * Supplies the step-eight use case from an Android Context instead of a repository. Each get()
 * reads the context provider and calls setupStep8UseCase.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

public final class QRSetupModule_ProvideSetupStep8UseCaseFactory implements Factory<SetupStep8UseCase> {
    private final QRSetupModule module;
    /**
     * The factory's only input, read once per get().
     */
    private final Provider<Context> contextProvider;

    public QRSetupModule_ProvideSetupStep8UseCaseFactory(QRSetupModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static QRSetupModule_ProvideSetupStep8UseCaseFactory create(QRSetupModule module,
            Provider<Context> contextProvider) {
        return new QRSetupModule_ProvideSetupStep8UseCaseFactory(module, contextProvider);
    }

    /**
     * Builds the use case from a Context the caller already holds.
     */
    public static SetupStep8UseCase provideSetupStep8UseCase(QRSetupModule instance,
            Context context) {
        // A null result from setupStep8UseCase raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.setupStep8UseCase(context));
    }

    @Override
    public SetupStep8UseCase get() {
        return provideSetupStep8UseCase(module, contextProvider.get());
    }
}
