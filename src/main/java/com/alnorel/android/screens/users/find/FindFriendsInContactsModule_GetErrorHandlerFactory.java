/*
 * Exposes the FindFriendsErrorHandler from its provider as an ErrorHandler; get asks the provider
 * each time and returns the same object it received.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class FindFriendsInContactsModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
    private final FindFriendsInContactsModule module;
    private final Provider<FindFriendsErrorHandler> findFriendsErrorHandlerProvider;

    private FindFriendsInContactsModule_GetErrorHandlerFactory(
        FindFriendsInContactsModule module, Provider<FindFriendsErrorHandler> findFriendsErrorHandlerProvider)  {
        assert module != null;
        this.module = module;
        assert findFriendsErrorHandlerProvider != null;
        this.findFriendsErrorHandlerProvider = findFriendsErrorHandlerProvider;
    }

    @Override
    public ErrorHandler get() {
        // The module returns its argument as is, so this null check fails only if the provider
        // itself yielded null, in which case it throws NullPointerException with the message
        // given.
        return Preconditions.checkNotNull(
        FindFriendsInContactsModule.provideErrorHandler(findFriendsErrorHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ErrorHandler> create(FindFriendsInContactsModule module,
        Provider<FindFriendsErrorHandler> findFriendsErrorHandlerProvider)  {
        return new FindFriendsInContactsModule_GetErrorHandlerFactory(module, findFriendsErrorHandlerProvider);
    }
}
