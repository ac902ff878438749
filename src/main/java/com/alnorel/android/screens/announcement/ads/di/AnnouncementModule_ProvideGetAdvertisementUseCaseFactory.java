/*
 * Dagger factory that produces an AdvertisementInteractor from an AdvertisementsRepository through
 * AnnouncementModule.provideAdvertisementInteractor. The returned type is the same one the view
 * model factory in the ads di package takes as its first argument.
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementInteractor;
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementsRepository;

public final class AnnouncementModule_ProvideGetAdvertisementUseCaseFactory implements Factory<AdvertisementInteractor> {
    private final Provider<AdvertisementsRepository> advertisementsRepositoryProvider;

    public AnnouncementModule_ProvideGetAdvertisementUseCaseFactory(Provider<AdvertisementsRepository> advertisementsRepositoryProvider) {
        this.advertisementsRepositoryProvider = advertisementsRepositoryProvider;
    }

    @Override
    public AdvertisementInteractor get() {
        // The repository is looked up on each call and not stored, so this factory holds only the
        // provider.
        return provideGetAdvertisementUseCase(advertisementsRepositoryProvider.get());
    }

    public static AnnouncementModule_ProvideGetAdvertisementUseCaseFactory create(Provider<AdvertisementsRepository> advertisementsRepositoryProvider) {
        return new AnnouncementModule_ProvideGetAdvertisementUseCaseFactory(advertisementsRepositoryProvider);
    }

    /**
     * A null interactor from the module is turned into a NullPointerException by checkNotNull.
     */
    public static AdvertisementInteractor provideGetAdvertisementUseCase(AdvertisementsRepository repository) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideAdvertisementInteractor(repository));
    }
}
