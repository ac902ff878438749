package com.alnorel.android.push.messaging;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Provides CubeRepository built through PushNotificationMessagingModule from the API, shared
 * preferences and gson.
 */
public final class PushNotificationMessagingModule_GetCubeRepositoryFactory implements ag3<CubeRepository> {
    private final d48<PrivateApi> privateApiProvider;

    private final d48<SharedPreferences> preferencesProvider;

    private final d48<ye4> gsonProvider;

    public PushNotificationMessagingModule_GetCubeRepositoryFactory(d48<PrivateApi> privateApiProvider, d48<SharedPreferences> preferencesProvider, d48<ye4> gsonProvider) {
        this.privateApiProvider = privateApiProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Only stores the three providers. Nothing is resolved until get() is called.
     */
    public static PushNotificationMessagingModule_GetCubeRepositoryFactory create(d48<PrivateApi> privateApiProvider, d48<SharedPreferences> preferencesProvider, d48<ye4> gsonProvider) {
        return new PushNotificationMessagingModule_GetCubeRepositoryFactory(privateApiProvider, preferencesProvider, gsonProvider);
    }

    /**
     * This static form builds the repository from values already at hand, without using any
     * provider.
     */
    public static CubeRepository getCubeRepository(PrivateApi privateApi, SharedPreferences preferences, ye4 gson) {
        return gx7.e(PushNotificationMessagingModule.INSTANCE.getCubeRepository(privateApi, preferences, gson));
    }

    @Override
    public CubeRepository get() {
        // Every call resolves all three providers and asks the module again. In the messaging
        // component this factory is passed through rx2.c.
        return getCubeRepository(privateApiProvider.get(), preferencesProvider.get(), gsonProvider.get());
    }
}
