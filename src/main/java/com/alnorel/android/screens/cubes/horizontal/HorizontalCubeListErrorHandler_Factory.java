/*
 * Creates HorizontalCubeListErrorHandler instances for dependency injection. Each get takes a Gson
 * and a Context from their providers, builds a new handler and then runs the members injector on
 * it. The component wraps this factory in DoubleCheck, so within one component only the first get
 * actually constructs a handler.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.google.gson.Gson;


public final class HorizontalCubeListErrorHandler_Factory implements Factory<HorizontalCubeListErrorHandler> {
    private static final boolean assertionsOff;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final MembersInjector<HorizontalCubeListErrorHandler> membersInjector;

    static {
        // Always true, so none of the three null checks in the constructor can throw. Null
        // providers are stored unchecked.
        assertionsOff = true;
    }

    private HorizontalCubeListErrorHandler_Factory(MembersInjector<HorizontalCubeListErrorHandler> membersInjector, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
        if (assertionsOff || membersInjector != null) {
            this.membersInjector = membersInjector;
            if (assertionsOff || gsonProvider != null) {
                this.gsonProvider = gsonProvider;
                if (assertionsOff || contextProvider != null) {
                    this.contextProvider = contextProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<HorizontalCubeListErrorHandler> create(MembersInjector<HorizontalCubeListErrorHandler> membersInjector, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
        return new HorizontalCubeListErrorHandler_Factory(membersInjector, gsonProvider, contextProvider);
    }

    @Override
    public final HorizontalCubeListErrorHandler get() {
        // The constructor takes Gson first and Context second, the same order the fields are
        // filled from create's arguments.
        var instance = new HorizontalCubeListErrorHandler(this.gsonProvider.get(), this.contextProvider.get());
        // Injection runs after construction, so the handler's constructor cannot rely on injected
        // members.
        this.membersInjector.injectMembers(instance);
        return instance;
    }
}
