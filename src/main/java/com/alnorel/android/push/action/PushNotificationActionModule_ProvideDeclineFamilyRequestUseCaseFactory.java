package com.alnorel.android.push.action;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

/**
 * Provides DeclineFamilyRequestUseCase by delegating to PushNotificationActionModule. Each get()
 * asks the module again with the repository from repositoryProvider.
 */
public final class PushNotificationActionModule_ProvideDeclineFamilyRequestUseCaseFactory implements ag3<DeclineFamilyRequestUseCase> {
    private d48<IFamilyInviteRespondRepository> repositoryProvider;

    /**
     * This static form builds the use case from an existing repository without using any provider.
     */
    public static DeclineFamilyRequestUseCase provideDeclineFamilyRequestUseCase(IFamilyInviteRespondRepository iFamilyInviteRespondRepository) {
        return gx7.e(PushNotificationActionModule.INSTANCE.provideDeclineFamilyRequestUseCase(iFamilyInviteRespondRepository));
    }

    @Override
    public DeclineFamilyRequestUseCase get() {
        return provideDeclineFamilyRequestUseCase(repositoryProvider.get());
    }
}
