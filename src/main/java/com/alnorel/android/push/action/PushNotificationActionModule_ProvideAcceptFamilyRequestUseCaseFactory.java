package com.alnorel.android.push.action;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

/**
 * Provides AcceptFamilyRequestUseCase by delegating to PushNotificationActionModule. Each get()
 * asks the module again with the repository from repositoryProvider.
 */
public final class PushNotificationActionModule_ProvideAcceptFamilyRequestUseCaseFactory implements ag3<AcceptFamilyRequestUseCase> {
    private d48<IFamilyInviteRespondRepository> repositoryProvider;

    /**
     * This static form builds the use case from an existing repository without using any provider.
     */
    public static AcceptFamilyRequestUseCase provideAcceptFamilyRequestUseCase(IFamilyInviteRespondRepository iFamilyInviteRespondRepository) {
        return gx7.e(PushNotificationActionModule.INSTANCE.provideAcceptFamilyRequestUseCase(iFamilyInviteRespondRepository));
    }

    @Override
    public AcceptFamilyRequestUseCase get() {
        return provideAcceptFamilyRequestUseCase(repositoryProvider.get());
    }
}
