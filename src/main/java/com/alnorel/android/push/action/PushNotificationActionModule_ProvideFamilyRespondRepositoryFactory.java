package com.alnorel.android.push.action;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

/**
 * Provides IFamilyInviteRespondRepository from PrivateApi through PushNotificationActionModule.
 * Each get() resolves apiProvider anew.
 */
public final class PushNotificationActionModule_ProvideFamilyRespondRepositoryFactory implements ag3<IFamilyInviteRespondRepository> {
    private d48<PrivateApi> apiProvider;

    public static IFamilyInviteRespondRepository provideFamilyRespondRepository(PrivateApi privateApi) {
        return gx7.e(PushNotificationActionModule.INSTANCE.provideFamilyInviteRespondRepository(privateApi));
    }

    @Override
    public IFamilyInviteRespondRepository get() {
        return provideFamilyRespondRepository(apiProvider.get());
    }
}
