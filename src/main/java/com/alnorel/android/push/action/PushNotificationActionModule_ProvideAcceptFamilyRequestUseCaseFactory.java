/*
 * Supplies AcceptFamilyRequestUseCase for dependency injection by passing a family-invite
 * repository to PushNotificationActionModule.INSTANCE. get resolves the repository from the stored
 * provider and defers to the static provideAcceptFamilyRequestUseCase, which also works when
 * called directly with a repository.
 */
package com.alnorel.android.push.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class PushNotificationActionModule_ProvideAcceptFamilyRequestUseCaseFactory implements Factory<AcceptFamilyRequestUseCase> {
    private Provider<IFamilyInviteRespondRepository> repositoryProvider;

    public PushNotificationActionModule_ProvideAcceptFamilyRequestUseCaseFactory(Provider<IFamilyInviteRespondRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PushNotificationActionModule_ProvideAcceptFamilyRequestUseCaseFactory create(Provider<IFamilyInviteRespondRepository> repositoryProvider) {
        return new PushNotificationActionModule_ProvideAcceptFamilyRequestUseCaseFactory(repositoryProvider);
    }

    public static AcceptFamilyRequestUseCase provideAcceptFamilyRequestUseCase(IFamilyInviteRespondRepository iFamilyInviteRespondRepository) {
        // checkNotNullFromProvides turns a null result from the module into a
        // NullPointerException, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(PushNotificationActionModule.INSTANCE.provideAcceptFamilyRequestUseCase(iFamilyInviteRespondRepository));
    }

    @Override
    public AcceptFamilyRequestUseCase get() {
        // Nothing is cached here, so each call resolves the repository provider and asks the
        // module again.
        return provideAcceptFamilyRequestUseCase(repositoryProvider.get());
    }
}
