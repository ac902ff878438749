/*
 * Builds a UserConfigRepository by resolving NewPrivateApi from the stored provider on each get
 * and passing it to the module's provideUserConfigRepository. The result is checked for null.
 */
package com.alnorel.android.setup.screens.finish.caresettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.UserConfigRepository;

public final class EnableSmartDetectionModule_ProvideUserConfigRepositoryFactory implements Factory<UserConfigRepository> {
    private final Provider<NewPrivateApi> newPrivateApiProvider;

    public EnableSmartDetectionModule_ProvideUserConfigRepositoryFactory(Provider<NewPrivateApi> newPrivateApiProvider) {
        this.newPrivateApiProvider = newPrivateApiProvider;
    }

    public static EnableSmartDetectionModule_ProvideUserConfigRepositoryFactory create(Provider<NewPrivateApi> newPrivateApiProvider) {
        return new EnableSmartDetectionModule_ProvideUserConfigRepositoryFactory(newPrivateApiProvider);
    }

    /**
     * Being static, this lets callers that already hold a NewPrivateApi skip the provider. A null
     * return from the module raises NullPointerException.
     */
    public static UserConfigRepository provideUserConfigRepository(NewPrivateApi newPrivateApi) {
        return Preconditions.checkNotNullFromProvides(EnableSmartDetectionModule.INSTANCE.provideUserConfigRepository(newPrivateApi));
    }

    @Override
    public UserConfigRepository get() {
        return provideUserConfigRepository(this.newPrivateApiProvider.get());
    }
}
