/*
 * Factory that builds an AdvertisementsRepositoryImpl by calling
 * DeveloperSandboxBannersModule.INSTANCE.provideAdsRepository with an API, Gson and shared
 * preferences. get pulls one value from each held provider and passes them on. The static
 * provideAdvertisementRepository does the same with ready values. The factory keeps no cache, so
 * each get asks the module again; the banners component wraps it in DoubleCheck to keep a single
 * repository.
 */
package com.alnorel.android.screens.settings.banners;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsRepositoryImpl;

public final class DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory implements Factory<AdvertisementsRepositoryImpl> {
    private final Provider<AdvertisementsApi> apiProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Providers are stored, not resolved, so nothing is fetched until get runs.
     */
    public DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory(
            final Provider<AdvertisementsApi> apiProvider,
            final Provider<Gson> gsonProvider,
            final Provider<SharedPreferences> preferencesProvider) {
        this.apiProvider = apiProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Creates an instance of {@link DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory}
     */
    public static DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory create(
            Provider<AdvertisementsApi> apiProvider,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory(apiProvider, gsonProvider, preferencesProvider);
    }

    /**
     * Provides the {@link AdvertisementsRepositoryImpl} from the module
     */
    public static AdvertisementsRepositoryImpl provideAdvertisementRepository(
            final AdvertisementsApi api, final Gson gson,
            final SharedPreferences preferences) {
        // A null from the module method fails here with a NullPointerException instead of reaching
        // the fragment.
        return Preconditions.checkNotNullFromProvides(DeveloperSandboxBannersModule.INSTANCE.provideAdsRepository(api, gson, preferences));
    }

    @Override
    public final AdvertisementsRepositoryImpl get() {
        // Java evaluates arguments left to right, so the API provider runs first, then Gson, then
        // preferences.
        return provideAdvertisementRepository(apiProvider.get(), gsonProvider.get(), preferencesProvider.get());
    }
}
