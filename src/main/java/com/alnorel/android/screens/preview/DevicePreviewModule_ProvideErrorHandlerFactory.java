/*
 * Factory for ErrorHandler that resolves Gson and the application Context from its providers on
 * each get() and passes them, in that order, to DevicePreviewModule.INSTANCE. Nothing is cached
 * here; the component wraps this factory in DoubleCheck, so one ErrorHandler is built per
 * component.
 */
package com.alnorel.android.screens.preview;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;

public final class DevicePreviewModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
    private final Provider<Gson> gson;
    private final Provider<Context> appContext;

    public DevicePreviewModule_ProvideErrorHandlerFactory(Provider<Gson> gsonProvider, Provider<Context> appContextProvider) {
        Provider<Gson> gson2 = gsonProvider;
        Provider<Context> appContext2 = appContextProvider;
        this.gson = gson2;
        this.appContext = appContext2;
    }

    public static DevicePreviewModule_ProvideErrorHandlerFactory create(Provider<Gson> gsonProvider, Provider<Context> appContextProvider) {
        return new DevicePreviewModule_ProvideErrorHandlerFactory(gsonProvider, appContextProvider);
    }

    /**
     * A null from the module becomes a NullPointerException here instead of reaching callers.
     */
    public static ErrorHandler provideErrorHandler(Gson gson2, Context appContext2) {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.provideErrorHandler(gson2, appContext2));
    }

    @Override
    public ErrorHandler get() {
        return provideErrorHandler(this.gson.get(), this.appContext.get());
    }
}
