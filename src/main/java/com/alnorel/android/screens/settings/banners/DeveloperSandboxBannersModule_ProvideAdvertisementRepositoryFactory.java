package com.alnorel.android.screens.settings.banners;

import android.content.SharedPreferences;

import com.symetec.Factory;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsRepositoryImpl;

/**
 * Holds providers, not instances, so nothing is resolved until get() runs.
 */
public final class DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory implements Factory<AdvertisementsRepositoryImpl> {
    private final ViewModelProviderHolder<AdvertisementsApi> apiProvider;

    private final ViewModelProviderHolder<Gson> gsonProvider;

    private final ViewModelProviderHolder<SharedPreferences> preferencesProvider;

    public DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory(
            final ViewModelProviderHolder<AdvertisementsApi> apiProvider,
            final ViewModelProviderHolder<Gson> gsonProvider,
            final ViewModelProviderHolder<SharedPreferences> preferencesProvider) {
        this.apiProvider = apiProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Creates an instance of {@link DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory}
     */
    public static DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory create(
            ViewModelProviderHolder<AdvertisementsApi> apiProvider,
            ViewModelProviderHolder<Gson> gsonProvider,
            ViewModelProviderHolder<SharedPreferences> preferencesProvider) {
        return new DeveloperSandboxBannersModule_ProvideAdvertisementRepositoryFactory(apiProvider, gsonProvider, preferencesProvider);
    }

    /**
     * Provides the {@link AdvertisementsRepositoryImpl} from the module
     */
    public static AdvertisementsRepositoryImpl provideAdvertisementRepository(
            final AdvertisementsApi api, final Gson gson,
            final SharedPreferences preferences) {
        // A null from the module throws here instead of being injected.
        return Preconditions.checkNotNullFromProvides(DeveloperSandboxBannersModule.INSTANCE.provideAdsRepository(api, gson, preferences));
    }

    @Override
    public final AdvertisementsRepositoryImpl get() {
        // Each call resolves the API, Gson and preferences in that order and asks the module
        // again. Only the DoubleCheck wrapper in the component makes the result shared.
        return provideAdvertisementRepository(apiProvider.get(), gsonProvider.get(), preferencesProvider.get());
    }
}
