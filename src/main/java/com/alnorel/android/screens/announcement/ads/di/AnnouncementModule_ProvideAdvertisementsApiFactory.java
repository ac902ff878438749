/*
 * Dagger factory that asks AnnouncementModule to build the AdvertisementsApi from a Retrofit
 * instance. It fetches the Retrofit from its provider on each get() and throws
 * NullPointerException if the module returns null.
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi;

import retrofit2.Retrofit;

public final class AnnouncementModule_ProvideAdvertisementsApiFactory implements Factory<AdvertisementsApi> {
    private final Provider<Retrofit> retrofitProvider;

    public AnnouncementModule_ProvideAdvertisementsApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AdvertisementsApi get() {
        return provideAdvertisementsApi(retrofitProvider.get());
    }

    public static AnnouncementModule_ProvideAdvertisementsApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new AnnouncementModule_ProvideAdvertisementsApiFactory(retrofitProvider);
    }

    /**
     * Takes a Retrofit that is already built, so it works without a provider. The module decides
     * how the API is created from it.
     */
    public static AdvertisementsApi provideAdvertisementsApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideAdvertisementsApi(retrofit));
    }
}
