/*
 * Dagger factory that builds a new CheckCareOnBoardingSeenUseCase on each get call. It takes a
 * repository from the provider, passes it to the constructor, then lets the members injector fill
 * any injected members of the new instance before returning it. Instances of the factory come only
 * from the static create method.
 */
package com.alnorel.android.screens.care.onboarding;

import com.alnorel.android.repositories.CareRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckCareOnBoardingSeenUseCase_Factory implements Factory<CheckCareOnBoardingSeenUseCase> {
    private final MembersInjector<CheckCareOnBoardingSeenUseCase> membersInjector;
    private final Provider<CareRepository> repositoryProvider;

    private CheckCareOnBoardingSeenUseCase_Factory(MembersInjector<CheckCareOnBoardingSeenUseCase> membersInjector, Provider<CareRepository> repositoryProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null argument is
        // stored and fails only later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<CheckCareOnBoardingSeenUseCase> create(MembersInjector<CheckCareOnBoardingSeenUseCase> membersInjector, Provider<CareRepository> repositoryProvider) {
        return new CheckCareOnBoardingSeenUseCase_Factory(membersInjector, repositoryProvider);
    }

    @Override
    public CheckCareOnBoardingSeenUseCase get() {
        // The constructor runs before member injection, so injected members are not yet set while
        // it runs.
        var instance = new CheckCareOnBoardingSeenUseCase(repositoryProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
