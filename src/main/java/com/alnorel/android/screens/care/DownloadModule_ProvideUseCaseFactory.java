/*
 * Builds a DownloadFileUseCase for injection by taking a repository and a Context from their
 * providers and passing both to DownloadModule.provideUseCase. Instances come only from create,
 * which keeps the module and both providers. Each call to get reads the providers again before
 * calling provideUseCase.
 */
package com.alnorel.android.screens.care;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.DownloadFileRepository;

import javax.inject.Provider;

public final class DownloadModule_ProvideUseCaseFactory implements Factory<DownloadFileUseCase> {
    /**
     * Set to true in the static block, so the null checks in the constructor never throw and the
     * arguments are stored exactly as given.
     */
    private static final boolean $assertionsOff;
    private final DownloadModule downloadModule;
    private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;
    private final Provider<Context> contextProvider;

    static {
        $assertionsOff = true;
    }

    private DownloadModule_ProvideUseCaseFactory(DownloadModule module, Provider<DownloadFileRepository> downloadFileRepositoryProvider, Provider<Context> contextProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.downloadModule = module;
            if (!$assertionsOff && downloadFileRepositoryProvider == null) {
                throw new AssertionError();
            } else {
                this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
                if (!$assertionsOff && contextProvider == null) {
                    throw new AssertionError();
                } else {
                    this.contextProvider = contextProvider;
                }
            }
        }
    }

    public DownloadFileUseCase get() {
        // If provideUseCase returns null, this throws a NullPointerException with the message
        // below instead of returning the null.
        return Preconditions.checkNotNull(DownloadModule.provideUseCase(this.downloadFileRepositoryProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DownloadFileUseCase> create(DownloadModule module, Provider<DownloadFileRepository> downloadFileRepositoryProvider, Provider<Context> contextProvider) {
        return new DownloadModule_ProvideUseCaseFactory(module, downloadFileRepositoryProvider, contextProvider);
    }
}
