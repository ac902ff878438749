/*
 * Supplies a ContactsSuggestionsRepository on each get call by taking a PrivateApi from its
 * provider and handing it to the module's static method.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.ContactsSuggestionsRepository;

import javax.inject.Provider;

public final class FindFriendsInContactsModule_GetContactsSuggestionsRepositoryFactory implements Factory<ContactsSuggestionsRepository> {
    private final FindFriendsInContactsModule module;
    private final Provider<PrivateApi> privateApiProvider;

    private FindFriendsInContactsModule_GetContactsSuggestionsRepositoryFactory(
        FindFriendsInContactsModule module, Provider<PrivateApi> privateApiProvider)  {
        // Plain assert checks only run when assertions are enabled; otherwise a null provider is
        // found only when get dereferences it.
        assert module != null;
        this.module = module;
        assert privateApiProvider != null;
        this.privateApiProvider = privateApiProvider;
    }

    @Override
    public ContactsSuggestionsRepository get() {
        // Nothing is cached here, so each call builds a new repository around the current
        // PrivateApi.
        return Preconditions.checkNotNull(
        FindFriendsInContactsModule.provideContactsSuggestionsRepository(privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContactsSuggestionsRepository> create(FindFriendsInContactsModule module,
        Provider<PrivateApi> privateApiProvider)  {
        return new FindFriendsInContactsModule_GetContactsSuggestionsRepositoryFactory(module, privateApiProvider);
    }
}
