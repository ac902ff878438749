/*
 * Factory that turns a Retrofit, held behind a provider, into an AdvertisementsApi through
 * DeveloperSandboxBannersModule.INSTANCE.provideAdsApi. Each get fetches Retrofit and calls the
 * module anew. The banners component caches the result with DoubleCheck.
 */
package com.alnorel.android.screens.settings.banners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi;

import retrofit2.Retrofit;

public final class DeveloperSandboxBannersModule_ProvideAdvertisementsApiFactory implements Factory<AdvertisementsApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DeveloperSandboxBannersModule_ProvideAdvertisementsApiFactory(
            final Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Creates an instance of {@link DeveloperSandboxBannersModule_ProvideAdvertisementsApiFactory}
     */
    public static DeveloperSandboxBannersModule_ProvideAdvertisementsApiFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new DeveloperSandboxBannersModule_ProvideAdvertisementsApiFactory(retrofitProvider);
    }

    /**
     * Provides the {@link AdvertisementsApi} from the module
     */
    public static AdvertisementsApi provideAdvertisementsApi(final Retrofit retrofit) {
        // checkNotNullFromProvides turns a null from the module into an immediate
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(DeveloperSandboxBannersModule.INSTANCE.provideAdsApi(retrofit));
    }

    @Override
    public final AdvertisementsApi get() {
        // Retrofit is fetched at this point, not when the factory is made.
        return provideAdvertisementsApi(retrofitProvider.get());
    }
}
