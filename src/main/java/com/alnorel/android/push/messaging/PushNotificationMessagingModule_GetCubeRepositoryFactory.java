/*
 * Produces a CubeRepository by passing a PrivateApi, SharedPreferences and Gson to
 * PushNotificationMessagingModule.INSTANCE.getCubeRepository, each taken from its own provider.
 * The static getCubeRepository serves callers that already hold the three objects. get resolves
 * the providers in the order API, preferences, Gson and then delegates to it.
 */
package com.alnorel.android.push.messaging;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class PushNotificationMessagingModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
    /**
     * The providers are stored as given and are not resolved until get is called.
     */
    private final Provider<PrivateApi> privateApiProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<Gson> gsonProvider;

    public PushNotificationMessagingModule_GetCubeRepositoryFactory(Provider<PrivateApi> privateApiProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.privateApiProvider = privateApiProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PushNotificationMessagingModule_GetCubeRepositoryFactory create(Provider<PrivateApi> privateApiProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new PushNotificationMessagingModule_GetCubeRepositoryFactory(privateApiProvider, preferencesProvider, gsonProvider);
    }

    /**
     * A null repository from the module makes checkNotNullFromProvides throw NullPointerException.
     */
    public static CubeRepository getCubeRepository(PrivateApi privateApi, SharedPreferences preferences, Gson gson) {
        return Preconditions.checkNotNullFromProvides(PushNotificationMessagingModule.INSTANCE.getCubeRepository(privateApi, preferences, gson));
    }

    @Override
    public CubeRepository get() {
        // Every call resolves all three providers and asks the module again. In the messaging
        // component this factory is passed through DoubleCheck.provider.
        return getCubeRepository(privateApiProvider.get(), preferencesProvider.get(), gsonProvider.get());
    }
}
