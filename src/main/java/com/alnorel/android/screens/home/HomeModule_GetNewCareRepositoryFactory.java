/*
 * Builds a NewCareRepository from a NewPrivateApi through HomeModule.INSTANCE.getCareRepository.
 * get() asks the API provider again and returns a new repository on every call, so the DoubleCheck
 * wrapper in DaggerHomeComponent is what keeps it to one per component.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.NewCareRepository;

public final class HomeModule_GetNewCareRepositoryFactory implements Factory<NewCareRepository> {
    private final Provider<NewPrivateApi> apiProvider;

    public HomeModule_GetNewCareRepositoryFactory(Provider<NewPrivateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static HomeModule_GetNewCareRepositoryFactory create(Provider<NewPrivateApi> apiProvider) {
        return new HomeModule_GetNewCareRepositoryFactory(apiProvider);
    }

    public static NewCareRepository provideNewCareRepository(NewPrivateApi api) {
        NewCareRepository repository = HomeModule.INSTANCE.getCareRepository(api);
        // A null repository returned by the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(repository);
    }

    @Override
    public NewCareRepository get() {
        return provideNewCareRepository(apiProvider.get());
    }
}
