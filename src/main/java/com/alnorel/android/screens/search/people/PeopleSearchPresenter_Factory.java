/*
 * Factory that builds a PeopleSearchPresenter on each get: it passes a use case from its provider
 * to the constructor, then runs the members injector on the finished instance.
 * DaggerPeopleSearchComponent passes MembersInjectors.noOp as that injector, so nothing is added
 * after construction there. Reuse of one presenter comes only from the DoubleCheck wrapper further
 * up.
 */
package com.alnorel.android.screens.search.people;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;

import javax.inject.Provider;

public final class PeopleSearchPresenter_Factory implements Factory<PeopleSearchPresenter> {

    private final MembersInjector<PeopleSearchPresenter> membersInjector;
    private final Provider<FollowStatusToggleUseCase> toggleUseCaseProvider;

    private PeopleSearchPresenter_Factory(MembersInjector<PeopleSearchPresenter> membersInjector, Provider<FollowStatusToggleUseCase> toggleUseCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert toggleUseCaseProvider != null;
        this.toggleUseCaseProvider = toggleUseCaseProvider;
    }

    public static Factory<PeopleSearchPresenter> create(MembersInjector<PeopleSearchPresenter> membersInjector,
                                                        Provider<FollowStatusToggleUseCase> toggleUseCaseProvider) {
        return new PeopleSearchPresenter_Factory(membersInjector, toggleUseCaseProvider);
    }

    @Override
    public final PeopleSearchPresenter get() {
        var instance = new PeopleSearchPresenter(toggleUseCaseProvider.get());
        // Injection runs after the constructor returns, so the constructor can't rely on any
        // injected members.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
