/*
 * Builds a FindFriendsInContactsPresenter on each get. It pulls one value from each of the four
 * providers and passes them to the constructor in the order use case, follow-status toggle, invite
 * use case, error handler. It then runs the members injector on the new instance before returning
 * it. This class caches nothing, so each call yields a separate presenter with its own
 * subscriptions.
 */
package com.alnorel.android.screens.users.find;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;

import javax.inject.Provider;

public final class FindFriendsInContactsPresenter_Factory implements Factory<FindFriendsInContactsPresenter> {
    /**
     * Runs after construction, so it can only set fields and call methods on a presenter whose
     * constructor checks have already passed.
     */
    private final MembersInjector<FindFriendsInContactsPresenter> membersInjector;
    private final Provider<FindFriendsInContactsUseCase> useCaseProvider;
    private final Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;
    private final Provider<InviteUserViaEmailUseCase> inviteUseCaseProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    private FindFriendsInContactsPresenter_Factory(
        MembersInjector<FindFriendsInContactsPresenter> membersInjector, Provider<FindFriendsInContactsUseCase> useCaseProvider, Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider, Provider<InviteUserViaEmailUseCase> inviteUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider)  {
        // Assertions run only when enabled, so without them a null provider shows up as a
        // NullPointerException inside get instead.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert followStatusToggleUseCaseProvider != null;
        this.followStatusToggleUseCaseProvider = followStatusToggleUseCaseProvider;
        assert inviteUseCaseProvider != null;
        this.inviteUseCaseProvider = inviteUseCaseProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public FindFriendsInContactsPresenter get() {
        // A null from the use case, invite use case or error handler provider makes the
        // constructor throw IllegalArgumentException here.
        var instance = new FindFriendsInContactsPresenter(useCaseProvider.get(), followStatusToggleUseCaseProvider.get(), inviteUseCaseProvider.get(), errorHandlerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * All five parameters have distinct types, so passing them in the wrong order fails to
     * compile.
     */
    public static Factory<FindFriendsInContactsPresenter> create(
        MembersInjector<FindFriendsInContactsPresenter> membersInjector, Provider<FindFriendsInContactsUseCase> useCaseProvider, Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider, Provider<InviteUserViaEmailUseCase> inviteUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider)  {
        return new FindFriendsInContactsPresenter_Factory(membersInjector, useCaseProvider, followStatusToggleUseCaseProvider, inviteUseCaseProvider, errorHandlerProvider);
    }
}
