/*
 * Builds an InviteUsersRepository on each get call from the PrivateApi its provider returns,
 * through the module's static method.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.InviteUsersRepository;

import javax.inject.Provider;

public final class FindFriendsInContactsModule_GetInviteUsersRepositoryFactory implements Factory<InviteUsersRepository> {
    private final FindFriendsInContactsModule module;
    private final Provider<PrivateApi> privateApiProvider;

    private FindFriendsInContactsModule_GetInviteUsersRepositoryFactory(
        FindFriendsInContactsModule module, Provider<PrivateApi> privateApiProvider)  {
        assert module != null;
        this.module = module;
        assert privateApiProvider != null;
        this.privateApiProvider = privateApiProvider;
    }

    @Override
    public InviteUsersRepository get() {
        // A null PrivateApi makes the module throw IllegalArgumentException before this check; the
        // check itself only guards against a null return.
        return Preconditions.checkNotNull(
        FindFriendsInContactsModule.provideInviteUsersRepository(privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InviteUsersRepository> create(FindFriendsInContactsModule module,
        Provider<PrivateApi> privateApiProvider)  {
        return new FindFriendsInContactsModule_GetInviteUsersRepositoryFactory(module, privateApiProvider);
    }
}
