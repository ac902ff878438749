/*
 * Builds the setup-finished screen's error handler on demand from a Gson provider and a Context
 * provider. create wraps the module and both providers in a factory instance, and every get() call
 * reads both providers and hands their values to the static
 * SetupFinishedModule.provideErrorHandler, rejecting a null result.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SetupFinishedModule_ProvideErrorHandlerFactory implements Factory<SetupFinishedErrorHandler> {
    private static final boolean $assertionsOff;
    private final SetupFinishedModule module;
    private final Provider<Gson> gson;
    private final Provider<Context> context;

    static {
        $assertionsOff = true;
    }

    private SetupFinishedModule_ProvideErrorHandlerFactory(SetupFinishedModule module, Provider<Gson> gson, Provider<Context> context) {
        if(!$assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
            if(!$assertionsOff && gson == null) {
                throw new AssertionError();
            } else {
                this.gson = gson;
                if(!$assertionsOff && context == null) {
                    throw new AssertionError();
                } else {
                    this.context = context;
                }
            }
        }
    }

    @Override
    public SetupFinishedErrorHandler get() {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message
        // if provideErrorHandler returns null, so a caller of get() never receives a null handler.
        return Preconditions.checkNotNull(SetupFinishedModule.provideErrorHandler(this.gson.get(), this.context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static Factory<SetupFinishedErrorHandler> create(SetupFinishedModule module, Provider<Gson> gson, Provider<Context> context) {
        return new SetupFinishedModule_ProvideErrorHandlerFactory(module, gson, context);
    }
}
