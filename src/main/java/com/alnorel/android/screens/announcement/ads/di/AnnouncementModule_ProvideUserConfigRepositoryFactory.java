/*
 * Dagger factory that builds a UserConfigRepository from a NewPrivateApi through
 * AnnouncementModule.provideUserConfigRepository. It fetches the API from its provider on every
 * get().
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.UserConfigRepository;

public final class AnnouncementModule_ProvideUserConfigRepositoryFactory implements Factory<UserConfigRepository> {
    private final Provider<NewPrivateApi> newPrivateApiProvider;

    public AnnouncementModule_ProvideUserConfigRepositoryFactory(Provider<NewPrivateApi> newPrivateApiProvider) {
        this.newPrivateApiProvider = newPrivateApiProvider;
    }

    @Override
    public UserConfigRepository get() {
        // An exception from the API provider propagates unchanged. A null repository from the
        // module becomes a NullPointerException in checkNotNull.
        return provideUserConfigRepository(newPrivateApiProvider.get());
    }

    public static AnnouncementModule_ProvideUserConfigRepositoryFactory create(Provider<NewPrivateApi> newPrivateApiProvider) {
        return new AnnouncementModule_ProvideUserConfigRepositoryFactory(newPrivateApiProvider);
    }

    /**
     * UserConfigRepository is the only input of the active survey use case factory in the ads di
     * package, so that use case also depends on a NewPrivateApi.
     */
    public static UserConfigRepository provideUserConfigRepository(NewPrivateApi newPrivateApi) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideUserConfigRepository(newPrivateApi));
    }
}
