package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.SharedDependency;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Supplies the ErrorHandler for the profile settings screen through the static
 * UserProfileSettingsModule instance. The presenter factory takes ErrorHandler as one of its
 * fourteen inputs.
 */
public final class UserProfileSettingsModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
    private final ViewModelProviderHolder<SharedDependency> dependencyProvider;

    private final ViewModelProviderHolder<Context> contextProvider;

    public UserProfileSettingsModule_GetErrorHandlerFactory(ViewModelProviderHolder<SharedDependency> dependencyProvider, ViewModelProviderHolder<Context> contextProvider) {
        this.dependencyProvider = dependencyProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Resolves both holders on every call, dependency before context; this class keeps no instance
     * between calls.
     */
    @Override
    public ErrorHandler get() {
        return proxyProvideErrorHandler(dependencyProvider.get(), contextProvider.get());
    }

    public static UserProfileSettingsModule_GetErrorHandlerFactory create(ViewModelProviderHolder<SharedDependency> dependencyProvider, ViewModelProviderHolder<Context> contextProvider) {
        return new UserProfileSettingsModule_GetErrorHandlerFactory(dependencyProvider, contextProvider);
    }

    public static ErrorHandler proxyProvideErrorHandler(SharedDependency dependency, Context context) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.instance.provideErrorHandler(dependency, context));
    }
}
