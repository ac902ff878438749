package com.alnorel.android.core.account;

import android.content.Context;

import com.symetec.InstanceFactory;
import com.symetec.JsonConverter;
import com.symetec.ViewModelProviderHolder;

/**
 * Builds AccountManagerImpl from a provided context and JSON converter.
 */
public final class AccountManagerImpl_Factory implements InstanceFactory<AccountManagerImpl> {
    private final ViewModelProviderHolder<Context> contextProvider;

    private final ViewModelProviderHolder<JsonConverter> serializerProvider;

    public AccountManagerImpl_Factory(ViewModelProviderHolder<Context> contextProvider,
                                      ViewModelProviderHolder<JsonConverter> serializerProvider) {
        this.contextProvider = contextProvider;
        this.serializerProvider = serializerProvider;
    }

    /**
     * Every call constructs a new AccountManagerImpl and this class caches nothing; instances
     * sharing the same preferences file still keep separate observer lists.
     */
    @Override
    public AccountManagerImpl get() {
        return newInstance(contextProvider.get(), serializerProvider.get());
    }

    public static AccountManagerImpl_Factory create(ViewModelProviderHolder<Context> contextProvider,
                                                    ViewModelProviderHolder<JsonConverter> serializerProvider) {
        return new AccountManagerImpl_Factory(contextProvider, serializerProvider);
    }

    public static AccountManagerImpl newInstance(Context context, JsonConverter serializer) {
        return new AccountManagerImpl(context, serializer);
    }
}
