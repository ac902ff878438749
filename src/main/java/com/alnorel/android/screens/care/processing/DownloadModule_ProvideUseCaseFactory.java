package com.alnorel.android.screens.care.processing;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.d48;
import com.alnorel.android.repositories.DownloadFileRepository;

/**
 * Uncached factory; each get() builds a new use case from a freshly resolved repository and
 * context.
 */
public final class DownloadModule_ProvideUseCaseFactory implements Factory<DownloadFileUseCase> {
    private final d48<Context> contextProvider;
    private final d48<DownloadFileRepository> repositoryProvider;

    /**
     * Arguments come in the order repository, then context. The field declaration order differs
     * but plays no part.
     */
    public DownloadModule_ProvideUseCaseFactory(d48<DownloadFileRepository> repositoryProvider, d48<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static DownloadModule_ProvideUseCaseFactory create(d48<DownloadFileRepository> repositoryProvider, d48<Context> contextProvider) {
        return new DownloadModule_ProvideUseCaseFactory(repositoryProvider, contextProvider);
    }

    /**
     * A null result from the module throws NullPointerException.
     */
    public static DownloadFileUseCase provideUseCase(DownloadFileRepository downloadFileRepository, Context context) {
        return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.createDownloadFileUseCase(downloadFileRepository, context));
    }

    @Override
    public DownloadFileUseCase get() {
        return provideUseCase(repositoryProvider.get(), contextProvider.get());
    }
}
