package com.alnorel.android.screens.care.processing;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.d48;
import com.alnorel.android.model.network.DownloadApi;
import com.alnorel.android.repositories.DownloadFileRepository;

/**
 * Uncached: each get() resolves a DownloadApi from its provider and wraps it in a new repository.
 */
public final class DownloadModule_ProvideRepositoryFactory implements Factory<DownloadFileRepository> {
    private final d48<DownloadApi> apiProvider;

    public DownloadModule_ProvideRepositoryFactory(d48<DownloadApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static DownloadModule_ProvideRepositoryFactory create(d48<DownloadApi> apiProvider) {
        return new DownloadModule_ProvideRepositoryFactory(apiProvider);
    }

    /**
     * A null result from the module throws rather than being returned.
     */
    public static DownloadFileRepository provideRepository(DownloadApi downloadApi) {
        return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.createDownloadFileRepository(downloadApi));
    }

    @Override
    public DownloadFileRepository get() {
        return provideRepository(apiProvider.get());
    }
}
