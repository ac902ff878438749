package com.alnorel.android.screens.preview;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Builds ErrorHandler from Gson and the application context. Both are resolved on each get(). The
 * component memoizes the result, so it is normally built once.
 */
public final class DevicePreviewModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
    private final ViewModelProviderProvider<Gson> gson;
    private final ViewModelProviderProvider<Context> appContext;

    public DevicePreviewModule_ProvideErrorHandlerFactory(ViewModelProviderProvider<Gson> gsonProvider, ViewModelProviderProvider<Context> appContextProvider) {
        ViewModelProviderProvider<Gson> gson2 = gsonProvider;
        ViewModelProviderProvider<Context> appContext2 = appContextProvider;
        this.gson = gson2;
        this.appContext = appContext2;
    }

    public static DevicePreviewModule_ProvideErrorHandlerFactory create(ViewModelProviderProvider<Gson> gsonProvider, ViewModelProviderProvider<Context> appContextProvider) {
        return new DevicePreviewModule_ProvideErrorHandlerFactory(gsonProvider, appContextProvider);
    }

    /**
     * Static path taking resolved instances. A null from DevicePreviewModule.provideErrorHandler
     * is rejected by checkNotNullFromProvides.
     */
    public static ErrorHandler provideErrorHandler(Gson gson2, Context appContext2) {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.provideErrorHandler(gson2, appContext2));
    }

    @Override
    public ErrorHandler get() {
        return provideErrorHandler(this.gson.get(), this.appContext.get());
    }
}
