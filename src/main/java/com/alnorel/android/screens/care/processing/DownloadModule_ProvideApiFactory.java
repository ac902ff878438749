/*
 * Dagger factory that builds a DownloadApi from a progress listener and a server address provider
 * by calling the download module's createDownloadApi. get() resolves both providers on every call
 * and builds a new API each time with no caching. A caller that needs a single shared instance has
 * to add its own caching, for example with DoubleCheck.
 */
package com.alnorel.android.screens.care.processing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.config.ServerAddressProvider;
import com.alnorel.android.helpers.DownloadProgressListener;
import com.alnorel.android.model.network.DownloadApi;

public final class DownloadModule_ProvideApiFactory implements Factory<DownloadApi> {
    private final Provider<DownloadProgressListener> listenerProvider;
    private final Provider<ServerAddressProvider> serverAddressProvider;

    public DownloadModule_ProvideApiFactory(Provider<DownloadProgressListener> listenerProvider, Provider<ServerAddressProvider> serverAddressProvider) {
        this.listenerProvider = listenerProvider;
        this.serverAddressProvider = serverAddressProvider;
    }

    public static DownloadModule_ProvideApiFactory create(Provider<DownloadProgressListener> listenerProvider, Provider<ServerAddressProvider> serverAddressProvider) {
        return new DownloadModule_ProvideApiFactory(listenerProvider, serverAddressProvider);
    }

    /**
     * Static entry point usable without a factory instance; a null from the module method throws
     * NullPointerException instead of reaching the repository.
     */
    public static DownloadApi provideApi(DownloadProgressListener downloadProgressListener, ServerAddressProvider serverAddressProvider) {
        return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.createDownloadApi(downloadProgressListener, serverAddressProvider));
    }

    @Override
    public DownloadApi get() {
        return provideApi(listenerProvider.get(), serverAddressProvider.get());
    }
}
