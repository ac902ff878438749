/*
 * Wires the RemoteMessage mapper into the dependency graph by delegating to
 * PushNotificationMessagingModule.INSTANCE. Both inputs stay behind providers until get(), which
 * resolves them and calls the static method. That static method can also be called directly with
 * values already in hand.
 */
package com.alnorel.android.push.messaging;

import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

/**
 * Supplies the mapper that turns a RemoteMessage into a PushNotificationModel, built from
 * SharedPreferences and a Gson.
 */
public final class PushNotificationMessagingModule_ProvidePushNotificationModelMapperFactory implements Factory<Mapper<RemoteMessage, PushNotificationModel>> {

    /**
     * Stored unresolved and asked for its SharedPreferences only when get() runs.
     */
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;

    public PushNotificationMessagingModule_ProvidePushNotificationModelMapperFactory(
            Provider<SharedPreferences> preferencesProvider, 
            Provider<Gson> gsonProvider
    ) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PushNotificationMessagingModule_ProvidePushNotificationModelMapperFactory create(
            Provider<SharedPreferences> preferencesProvider, 
            Provider<Gson> gsonProvider
    ) {
        return new PushNotificationMessagingModule_ProvidePushNotificationModelMapperFactory(preferencesProvider, gsonProvider);
    }

    public static Mapper<RemoteMessage, PushNotificationModel> providePushNotificationModelMapper(
            SharedPreferences preferences, 
            Gson jsonMapper
    ) {
        // A null result from the module method is rejected here with a NullPointerException rather
        // than handed on to users of the mapper.
        return Preconditions.checkNotNullFromProvides(
                PushNotificationMessagingModule.INSTANCE.providePushNotificationModelMapper(preferences, jsonMapper)
        );
    }

    /**
     * Queries the preferences provider, then the Gson provider, on every call. No instance
     * is kept here.
     */
    @Override
    public Mapper<RemoteMessage, PushNotificationModel> get() {
        return providePushNotificationModelMapper(preferencesProvider.get(), gsonProvider.get());
    }
}
