/*
 * Supplies the fullscreen screen's content interactor. It pulls a CareRepository and a
 * CarePlaylistsRepository from their providers and hands both to the module's
 * provideCareFullscreenContentInteractor. Nothing is cached here: every get() asks both providers
 * again and calls the module again. Whether one interactor is shared therefore depends on the
 * scope placed around this factory.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenContentInteractor;
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory implements Factory<CareFullscreenContentInteractor> {
    private final Provider<CareRepository> careRepositoryProvider;

    private final Provider<CarePlaylistsRepository> carePlaylistsRepositoryProvider;

    public CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory(
            Provider<CareRepository> careRepositoryProvider,
            Provider<CarePlaylistsRepository> carePlaylistsRepositoryProvider) {
        this.careRepositoryProvider = careRepositoryProvider;
        this.carePlaylistsRepositoryProvider = carePlaylistsRepositoryProvider;
    }

    @Override
    public CareFullscreenContentInteractor get() {
        // Both repositories are resolved in argument order, the care repository first, before the
        // module method runs.
        return proxyProvideCareFullscreenContentInteractor(careRepositoryProvider.get(), carePlaylistsRepositoryProvider.get());
    }

    public static CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory create(
            Provider<CareRepository> careRepositoryProvider,
            Provider<CarePlaylistsRepository> carePlaylistsRepositoryProvider) {
        return new CareFullscreenVideoActivityModule_ProvideCareFullscreenContentInteractorFactory(careRepositoryProvider, carePlaylistsRepositoryProvider);
    }

    /**
     * Static entry point that bypasses the providers. checkNotNullFromProvides throws a
     * NullPointerException if the module returns null, so callers never receive a null interactor.
     */
    public static CareFullscreenContentInteractor proxyProvideCareFullscreenContentInteractor(CareRepository careRepository, CarePlaylistsRepository carePlaylistsRepository) {
        return Preconditions.checkNotNullFromProvides(CareFullscreenVideoActivityModule.INSTANCE.provideCareFullscreenContentInteractor(careRepository, carePlaylistsRepository));
    }
}
