/*
 * Dagger factory that creates a new SetCareOnBoardingSeenUseCase for each get call. It fetches a
 * repository from the provider, passes it to the constructor, then runs the members injector on
 * the new instance before returning it. Instances of the factory come only from the static create
 * method.
 */
package com.alnorel.android.screens.care.onboarding;

import com.alnorel.android.repositories.CareRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetCareOnBoardingSeenUseCase_Factory implements Factory<SetCareOnBoardingSeenUseCase> {
    private final MembersInjector<SetCareOnBoardingSeenUseCase> membersInjector;
    private final Provider<CareRepository> repositoryProvider;

    private SetCareOnBoardingSeenUseCase_Factory(MembersInjector<SetCareOnBoardingSeenUseCase> membersInjector, Provider<CareRepository> repositoryProvider) {
        // These asserts run only with Java assertions enabled; without them a null argument is
        // kept and fails only once get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<SetCareOnBoardingSeenUseCase> create(MembersInjector<SetCareOnBoardingSeenUseCase> membersInjector, Provider<CareRepository> repositoryProvider) {
        return new SetCareOnBoardingSeenUseCase_Factory(membersInjector, repositoryProvider);
    }

    @Override
    public SetCareOnBoardingSeenUseCase get() {
        // Injection follows construction, so injected members are still unset while the
        // constructor runs.
        var instance = new SetCareOnBoardingSeenUseCase(repositoryProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
