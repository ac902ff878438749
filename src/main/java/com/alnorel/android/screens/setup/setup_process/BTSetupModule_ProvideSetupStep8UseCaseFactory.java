/*
 * Supplies a SetupStep8UseCase by passing the Context from its provider to the static module
 * method createSetupStep8UseCase, rejecting a null result with a NullPointerException carrying the
 * fixed message. The provider is queried and the method called again on every get().
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.setup.setup_process.step8.SetupStep8UseCase;

import javax.inject.Provider;

public final class BTSetupModule_ProvideSetupStep8UseCaseFactory
implements Factory<SetupStep8UseCase> {
    /**
     * Set true in the static block, so the constructor's null checks never throw.
     */
    private static final boolean $assertionsOff;
    private final Provider<Context> contextProvider;
    private final BTSetupModule module;

    static {
        $assertionsOff = true;
    }

    private BTSetupModule_ProvideSetupStep8UseCaseFactory(BTSetupModule module, Provider<Context> contextProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }

    /**
     * The sole entry point, as the constructor is private.
     */
    public static Factory<SetupStep8UseCase> create(BTSetupModule module, Provider<Context> contextProvider) {
        return new BTSetupModule_ProvideSetupStep8UseCaseFactory(module, contextProvider);
    }

    @Override
    public final SetupStep8UseCase get() {
        return Preconditions.checkNotNull(BTSetupModule.createSetupStep8UseCase(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
