/*
 * Builds a DownloadFileRepository from a DownloadApi through the download module. get() resolves
 * the API provider on each call and caches nothing, so every call yields a new repository over
 * whatever that provider returns.
 */
package com.alnorel.android.screens.care.processing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.network.DownloadApi;
import com.alnorel.android.repositories.DownloadFileRepository;

public final class DownloadModule_ProvideRepositoryFactory implements Factory<DownloadFileRepository> {
    private final Provider<DownloadApi> apiProvider;

    public DownloadModule_ProvideRepositoryFactory(Provider<DownloadApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static DownloadModule_ProvideRepositoryFactory create(Provider<DownloadApi> apiProvider) {
        return new DownloadModule_ProvideRepositoryFactory(apiProvider);
    }

    /**
     * A null returned by createDownloadFileRepository becomes a NullPointerException here.
     */
    public static DownloadFileRepository provideRepository(DownloadApi downloadApi) {
        return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.createDownloadFileRepository(downloadApi));
    }

    @Override
    public DownloadFileRepository get() {
        return provideRepository(apiProvider.get());
    }
}
