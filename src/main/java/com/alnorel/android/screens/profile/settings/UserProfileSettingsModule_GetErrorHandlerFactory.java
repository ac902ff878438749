/*
 * Builds an ErrorHandler from a Gson and a Context by delegating to
 * UserProfileSettingsModule.INSTANCE.provideErrorHandler. get() pulls one value from each stored
 * Provider and passes them through the static proxy, which callers that already hold both values
 * can also use directly.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;

public final class UserProfileSettingsModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
    private final Provider<Gson> dependencyProvider;

    private final Provider<Context> contextProvider;

    public UserProfileSettingsModule_GetErrorHandlerFactory(Provider<Gson> dependencyProvider, Provider<Context> contextProvider) {
        this.dependencyProvider = dependencyProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ErrorHandler get() {
        // Gson is resolved before Context because Java evaluates arguments left to right, and this
        // matches the proxy's parameter order.
        return proxyProvideErrorHandler(dependencyProvider.get(), contextProvider.get());
    }

    public static UserProfileSettingsModule_GetErrorHandlerFactory create(Provider<Gson> dependencyProvider, Provider<Context> contextProvider) {
        return new UserProfileSettingsModule_GetErrorHandlerFactory(dependencyProvider, contextProvider);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException if the module returns null, so a
     * null ErrorHandler never reaches an injection site.
     */
    public static ErrorHandler proxyProvideErrorHandler(Gson dependency, Context context) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideErrorHandler(dependency, context));
    }
}
