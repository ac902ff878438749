/*
 * Builds the download use case from the file repository and an Android Context through the
 * download module. get() resolves both providers on each call and caches nothing.
 */
package com.alnorel.android.screens.care.processing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.DownloadFileRepository;

public final class DownloadModule_ProvideUseCaseFactory implements Factory<DownloadFileUseCase> {
    /**
     * Fields are declared context first, but the constructor, create and get all take the
     * repository first; the two differing types let the compiler reject a swapped pair.
     */
    private final Provider<Context> contextProvider;
    private final Provider<DownloadFileRepository> repositoryProvider;

    public DownloadModule_ProvideUseCaseFactory(Provider<DownloadFileRepository> repositoryProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static DownloadModule_ProvideUseCaseFactory create(Provider<DownloadFileRepository> repositoryProvider, Provider<Context> contextProvider) {
        return new DownloadModule_ProvideUseCaseFactory(repositoryProvider, contextProvider);
    }

    /**
     * A null from the module method throws NullPointerException instead of reaching the presenter.
     */
    public static DownloadFileUseCase provideUseCase(DownloadFileRepository downloadFileRepository, Context context) {
        return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.createDownloadFileUseCase(downloadFileRepository, context));
    }

    @Override
    public DownloadFileUseCase get() {
        return provideUseCase(repositoryProvider.get(), contextProvider.get());
    }
}
