/*
 * Creates a ContactsRepository on each get call by pulling a Context from its provider and passing
 * it to the module's static method; this class caches nothing.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.ContactsRepository;

import javax.inject.Provider;

public final class FindFriendsInContactsModule_GetContactsRepositoryFactory implements Factory<ContactsRepository> {
    private final FindFriendsInContactsModule module;
    private final Provider<Context> contextProvider;

    private FindFriendsInContactsModule_GetContactsRepositoryFactory(
        FindFriendsInContactsModule module, Provider<Context> contextProvider)  {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContactsRepository get() {
        // A null Context is rejected inside the module with IllegalArgumentException first, so
        // this NullPointerException check only fires if the module returned null.
        return Preconditions.checkNotNull(
        FindFriendsInContactsModule.provideContactsRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContactsRepository> create(FindFriendsInContactsModule module,
        Provider<Context> contextProvider)  {
        return new FindFriendsInContactsModule_GetContactsRepositoryFactory(module, contextProvider);
    }
}
