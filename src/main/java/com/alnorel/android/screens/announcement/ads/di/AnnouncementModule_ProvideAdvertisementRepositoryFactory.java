/*
 * Dagger factory that wires the advertisements API, a Gson instance and SharedPreferences into
 * AnnouncementModule's advertisements repository. The three providers are stored at construction
 * and resolved on get(). Their results go to the static provide method, which can also be called
 * directly with objects already in hand.
 */
package com.alnorel.android.screens.announcement.ads.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi;
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementsRepository;

/**
 * Builds AdvertisementsRepository from the API, a Gson and SharedPreferences. Nothing is
 * cached, so each get() calls the module again.
 */
public final class AnnouncementModule_ProvideAdvertisementRepositoryFactory implements Factory<AdvertisementsRepository> {
    private final Provider<AdvertisementsApi> advertisementsApiProvider;
    private final Provider<Gson> secondaryProvider;
    /**
     * The preferences are resolved per call like the other two inputs, so this factory never holds
     * a SharedPreferences instance.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * secondaryProvider carries the Gson and is the second argument throughout this
     * class.
     */
    public AnnouncementModule_ProvideAdvertisementRepositoryFactory(Provider<AdvertisementsApi> advertisementsApiProvider, Provider<Gson> secondaryProvider, Provider<SharedPreferences> preferencesProvider) {
        this.advertisementsApiProvider = advertisementsApiProvider;
        this.secondaryProvider = secondaryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AdvertisementsRepository get() {
        // The providers are called in field order (API, Gson, preferences), which matches the
        // parameter order of the static method below. A new dependency must be added in the
        // constructor, create(), get() and the static method alike.
        return provideAdvertisementRepository(advertisementsApiProvider.get(), secondaryProvider.get(), preferencesProvider.get());
    }

    public static AnnouncementModule_ProvideAdvertisementRepositoryFactory create(Provider<AdvertisementsApi> advertisementsApiProvider, Provider<Gson> secondaryProvider, Provider<SharedPreferences> preferencesProvider) {
        return new AnnouncementModule_ProvideAdvertisementRepositoryFactory(advertisementsApiProvider, secondaryProvider, preferencesProvider);
    }

    /**
     * The Gson parameter is named jsonConverter here, while the field that supplies it is
     * secondaryProvider. Both refer to the same value.
     */
    public static AdvertisementsRepository provideAdvertisementRepository(AdvertisementsApi advertisementsApi, Gson jsonConverter, SharedPreferences prefs) {
        // A null repository from the module is turned into a NullPointerException by checkNotNull
        // before it reaches any caller.
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideAdvertisementsRepository(advertisementsApi, jsonConverter, prefs));
    }
}
