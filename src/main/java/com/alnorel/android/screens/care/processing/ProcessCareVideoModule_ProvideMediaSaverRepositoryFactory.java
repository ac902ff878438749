/*
 * Supplies a QMediaSaverRepository that ProcessCareVideoModule builds from a Context. get() reads
 * the context provider and passes the value to the static provide method. That method asks the
 * module singleton for a repository and runs the result through
 * Preconditions.checkNotNullFromProvides, so a null from the module throws instead of being
 * injected.
 */
package com.alnorel.android.screens.care.processing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.QMediaSaverRepository;

/**
 * Uncached: every get() resolves the context and builds a new media saver. Any caching is done by
 * whoever wraps this factory.
 */
public final class ProcessCareVideoModule_ProvideMediaSaverRepositoryFactory implements Factory<QMediaSaverRepository> {
    private final Provider<Context> contextProvider;

    public ProcessCareVideoModule_ProvideMediaSaverRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ProcessCareVideoModule_ProvideMediaSaverRepositoryFactory create(Provider<Context> contextProvider) {
        return new ProcessCareVideoModule_ProvideMediaSaverRepositoryFactory(contextProvider);
    }

    /**
     * Callable directly when a Context is already at hand. It skips the provider but keeps the
     * null check on the module's result.
     */
    public static QMediaSaverRepository provideMediaSaverRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(ProcessCareVideoModule.INSTANCE.createMediaSaverRepository(context));
    }

    @Override
    public QMediaSaverRepository get() {
        return provideMediaSaverRepository(contextProvider.get());
    }
}
