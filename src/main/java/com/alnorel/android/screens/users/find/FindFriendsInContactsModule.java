/*
 * Supplies the contacts screen's dependencies: three repositories built from their inputs, and two
 * bindings that expose a concrete error handler and follow-status repository under their interface
 * types. All five methods are static and marked @PerActivity, and the factory classes call them
 * statically.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.ContactsRepository;
import com.alnorel.android.repositories.ContactsRepositoryImpl;
import com.alnorel.android.repositories.ContactsSuggestionsRepository;
import com.alnorel.android.repositories.ContactsSuggestionsRepositoryImpl;
import com.alnorel.android.repositories.InviteUsersRepository;
import com.alnorel.android.repositories.InviteUsersRepositoryImpl;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

class FindFriendsInContactsModule {

    /**
     * A null PrivateApi throws IllegalArgumentException, so a missing network binding surfaces
     * when the repository is created.
     */
    @PerActivity
    static ContactsSuggestionsRepository provideContactsSuggestionsRepository(
            PrivateApi privateApi
    ) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        return new ContactsSuggestionsRepositoryImpl(privateApi);
    }

    /**
     * Built from the Context the caller supplies; a null Context throws IllegalArgumentException.
     */
    @PerActivity
    static ContactsRepository provideContactsRepository(
            Context context
    ) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return new ContactsRepositoryImpl(context);
    }

    @PerActivity
    static InviteUsersRepository provideInviteUsersRepository(
            PrivateApi privateApi
    ) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        return new InviteUsersRepositoryImpl(privateApi);
    }

    /**
     * Binds FindFriendsErrorHandler as the ErrorHandler the presenter uses to map load and invite
     * errors.
     */
    @PerActivity
    static ErrorHandler provideErrorHandler(
            FindFriendsErrorHandler findFriendsErrorHandler
    ) {
        return findFriendsErrorHandler;
    }

    /**
     * Returns the concrete repository under its interface type, unchanged.
     */
    @PerActivity
    static IFollowStatusRepository provideFollowStatusRepository(
            FollowStatusRepository repository
    ) {
        return repository;
    }

}
