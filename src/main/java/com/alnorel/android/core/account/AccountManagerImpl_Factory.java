/*
 * Dagger factory that builds AccountManagerImpl from a Context and a Gson supplied by providers.
 * get pulls both from the providers on every call and constructs through newInstance. create and
 * newInstance are static entry points that skip the provider wiring.
 */
package com.alnorel.android.core.account;

import android.content.Context;

import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<Gson> serializerProvider;

    public AccountManagerImpl_Factory(Provider<Context> contextProvider,
                                      Provider<Gson> serializerProvider) {
        this.contextProvider = contextProvider;
        this.serializerProvider = serializerProvider;
    }

    @Override
    public AccountManagerImpl get() {
        // There is no caching here: two get calls give two separate managers, each opening the
        // same preferences file.
        return newInstance(contextProvider.get(), serializerProvider.get());
    }

    public static AccountManagerImpl_Factory create(Provider<Context> contextProvider,
                                                    Provider<Gson> serializerProvider) {
        return new AccountManagerImpl_Factory(contextProvider, serializerProvider);
    }

    public static AccountManagerImpl newInstance(Context context, Gson serializer) {
        return new AccountManagerImpl(context, serializer);
    }
}
