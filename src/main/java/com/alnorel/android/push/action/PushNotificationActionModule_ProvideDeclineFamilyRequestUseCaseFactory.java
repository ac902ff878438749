/*
 * Supplies DeclineFamilyRequestUseCase for dependency injection. The repository stored behind a
 * provider is handed to PushNotificationActionModule.INSTANCE. get resolves that provider on each
 * call and delegates to the static provideDeclineFamilyRequestUseCase, which callers holding a
 * repository can use directly.
 */
package com.alnorel.android.push.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class PushNotificationActionModule_ProvideDeclineFamilyRequestUseCaseFactory implements Factory<DeclineFamilyRequestUseCase> {
    private Provider<IFamilyInviteRespondRepository> repositoryProvider;

    public PushNotificationActionModule_ProvideDeclineFamilyRequestUseCaseFactory(Provider<IFamilyInviteRespondRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PushNotificationActionModule_ProvideDeclineFamilyRequestUseCaseFactory create(Provider<IFamilyInviteRespondRepository> repositoryProvider) {
        return new PushNotificationActionModule_ProvideDeclineFamilyRequestUseCaseFactory(repositoryProvider);
    }

    public static DeclineFamilyRequestUseCase provideDeclineFamilyRequestUseCase(IFamilyInviteRespondRepository iFamilyInviteRespondRepository) {
        // A null use case from the module makes checkNotNullFromProvides throw
        // NullPointerException instead of returning null.
        return Preconditions.checkNotNullFromProvides(PushNotificationActionModule.INSTANCE.provideDeclineFamilyRequestUseCase(iFamilyInviteRespondRepository));
    }

    @Override
    public DeclineFamilyRequestUseCase get() {
        // Each call resolves the provider again; any reuse of instances depends on the provider
        // and the module.
        return provideDeclineFamilyRequestUseCase(repositoryProvider.get());
    }
}
