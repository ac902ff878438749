package com.alnorel.android.screens.care.fullscreen.di;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenContentInteractor;
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository;
import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Builds the content interactor from the care and playlist repositories by handing them to the
 * module singleton.
 */
public final class CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory implements ag3<CareFullscreenContentInteractor> {
    private final d48<CareRepository> careRepositoryProvider;

    private final d48<CarePlaylistsRepository> carePlaylistsRepositoryProvider;

    public CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory(
            d48<CareRepository> careRepositoryProvider,
            d48<CarePlaylistsRepository> carePlaylistsRepositoryProvider) {
        this.careRepositoryProvider = careRepositoryProvider;
        this.carePlaylistsRepositoryProvider = carePlaylistsRepositoryProvider;
    }

    /**
     * Both providers are resolved on every call and nothing is cached here, so each call asks the
     * module for an interactor again.
     */
    @Override
    public CareFullscreenContentInteractor get() {
        return proxyProvideCareFullscreenContentInteractor(careRepositoryProvider.get(), carePlaylistsRepositoryProvider.get());
    }

    public static CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory create(
            d48<CareRepository> careRepositoryProvider,
            d48<CarePlaylistsRepository> carePlaylistsRepositoryProvider) {
        return new CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory(careRepositoryProvider, carePlaylistsRepositoryProvider);
    }

    /**
     * Static path that skips the providers. Its argument order must match the module method, so a
     * change there must be mirrored here.
     */
    public static CareFullscreenContentInteractor proxyProvideCareFullscreenContentInteractor(CareRepository careRepository, CarePlaylistsRepository carePlaylistsRepository) {
        return gx7.e(CareFullscreenVideoActivityModule.INSTANCE.provideCareFullscreenContentInteractor(careRepository, carePlaylistsRepository));
    }
}
