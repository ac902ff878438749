/*
 * Creates a new CommentsErrorHandler on every get call. It takes Gson and a Context from the
 * supplied providers, constructs the handler, then runs the members injector on it before
 * returning. Instances are built only through create, which receives all three dependencies.
 */
package com.alnorel.android.screens.comments;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.google.gson.Gson;

public final class CommentsErrorHandler_Factory implements Factory<CommentsErrorHandler> {
    private static final boolean assertionsOff;
    private final MembersInjector<CommentsErrorHandler> membersInjector;
    private final javax.inject.Provider<Gson> gsonProvider;
    private final javax.inject.Provider<Context> contextProvider;

    private CommentsErrorHandler_Factory(MembersInjector<CommentsErrorHandler> membersInjector,
                                         javax.inject.Provider<Gson> gsonProvider,
                                         javax.inject.Provider<Context> contextProvider) {
        // assertionsOff is fixed to true in the static block, so these null checks never throw,
        // and a null dependency surfaces only when get uses it.
        if (!assertionsOff && membersInjector == null)
            throw new AssertionError();
        this.membersInjector = membersInjector;
        if (!assertionsOff && gsonProvider == null)
            throw new AssertionError();
        this.gsonProvider = gsonProvider;
        if (!assertionsOff && contextProvider == null)
            throw new AssertionError();
        this.contextProvider = contextProvider;
    }

    @Override
    public final CommentsErrorHandler get() {
        // Each call asks both providers again, so a caller that needs one shared handler has to
        // cache it, for example with DoubleCheck.
        var instance = new CommentsErrorHandler(gsonProvider.get(), contextProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CommentsErrorHandler> create(MembersInjector<CommentsErrorHandler> membersInjector,
                                                       javax.inject.Provider<Gson> gsonProvider,
                                                       javax.inject.Provider<Context> contextProvider) {
        return new CommentsErrorHandler_Factory(membersInjector, gsonProvider, contextProvider);
    }

    static {
        assertionsOff = true;
    }
}
