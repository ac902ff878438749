/*
 * Builds a SetupStep5ErrorHandler for Dagger on every get(). The Context comes from the injected
 * provider and the connection type from the module's connectionType field, so one module instance
 * fixes the connection type for every handler it yields.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.setup.setup_process.step5.SetupStep5ErrorHandler;

import javax.inject.Provider;

public final class SetupErrorHandlersModule_ProvideSetupStep5ErrorHandlerFactory implements Factory<SetupStep5ErrorHandler> {
    private final SetupErrorHandlersModule module;
    private final Provider<Context> context;

    @Override
    public final SetupStep5ErrorHandler get() {
        SetupErrorHandlersModule setupErrorHandlersModule = this.module;
        Context context = this.context.get();
        // The Context is checked here and again in the handler's constructor. Both throw
        // IllegalArgumentException with the same message, so the failure looks the same from
        // either place.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return Preconditions.checkNotNull(new SetupStep5ErrorHandler(context, setupErrorHandlersModule.connectionType), "Cannot return null from a non-@Nullable @Provides method");
    }

    private SetupErrorHandlersModule_ProvideSetupStep5ErrorHandlerFactory(SetupErrorHandlersModule module, Provider<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    public static Factory<SetupStep5ErrorHandler> create(SetupErrorHandlersModule module, Provider<Context> context) {
        return new SetupErrorHandlersModule_ProvideSetupStep5ErrorHandlerFactory(module, context);
    }
}
