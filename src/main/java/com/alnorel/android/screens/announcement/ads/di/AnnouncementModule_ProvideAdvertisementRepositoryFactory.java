package com.alnorel.android.screens.announcement.ads.di;

import android.content.SharedPreferences;

import com.symetec.Factory;
import com.symetec.JsonConverter;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi;
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementsRepository;

/**
 * Builds AdvertisementsRepository from the API, a JsonConverter and SharedPreferences. Nothing is
 * cached, so each get() calls the module again.
 */
public final class AnnouncementModule_ProvideAdvertisementRepositoryFactory implements Factory<AdvertisementsRepository> {
    private final ViewModelProviderHolder<AdvertisementsApi> advertisementsApiProvider;
    private final ViewModelProviderHolder<JsonConverter> secondaryProvider;
    private final ViewModelProviderHolder<SharedPreferences> preferencesProvider;

    /**
     * secondaryProvider carries the JsonConverter and is the second argument throughout this
     * class.
     */
    public AnnouncementModule_ProvideAdvertisementRepositoryFactory(ViewModelProviderHolder<AdvertisementsApi> advertisementsApiProvider, ViewModelProviderHolder<JsonConverter> secondaryProvider, ViewModelProviderHolder<SharedPreferences> preferencesProvider) {
        this.advertisementsApiProvider = advertisementsApiProvider;
        this.secondaryProvider = secondaryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AdvertisementsRepository get() {
        // Java evaluates arguments left to right, so the API holder is asked first and the
        // preferences holder last. If an earlier holder throws, the later ones are never asked.
        return provideAdvertisementRepository(advertisementsApiProvider.get(), secondaryProvider.get(), preferencesProvider.get());
    }

    public static AnnouncementModule_ProvideAdvertisementRepositoryFactory create(ViewModelProviderHolder<AdvertisementsApi> advertisementsApiProvider, ViewModelProviderHolder<JsonConverter> secondaryProvider, ViewModelProviderHolder<SharedPreferences> preferencesProvider) {
        return new AnnouncementModule_ProvideAdvertisementRepositoryFactory(advertisementsApiProvider, secondaryProvider, preferencesProvider);
    }

    public static AdvertisementsRepository provideAdvertisementRepository(AdvertisementsApi advertisementsApi, JsonConverter jsonConverter, SharedPreferences prefs) {
        return Preconditions.checkNotNull(AnnouncementModule.instance.provideAdvertisementsRepository(advertisementsApi, jsonConverter, prefs));
    }
}
