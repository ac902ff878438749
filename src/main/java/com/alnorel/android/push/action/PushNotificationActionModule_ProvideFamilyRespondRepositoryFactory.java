/*
 * Supplies the family-invite respond repository by passing a PrivateApi to the module's
 * provideFamilyInviteRespondRepository. get resolves the API from its provider on every call. The
 * static method serves callers that already hold a PrivateApi.
 */
package com.alnorel.android.push.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class PushNotificationActionModule_ProvideFamilyRespondRepositoryFactory implements Factory<IFamilyInviteRespondRepository> {
    private Provider<PrivateApi> apiProvider;

    public PushNotificationActionModule_ProvideFamilyRespondRepositoryFactory(Provider<PrivateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static PushNotificationActionModule_ProvideFamilyRespondRepositoryFactory create(Provider<PrivateApi> apiProvider) {
        return new PushNotificationActionModule_ProvideFamilyRespondRepositoryFactory(apiProvider);
    }

    public static IFamilyInviteRespondRepository provideFamilyRespondRepository(PrivateApi privateApi) {
        // A null repository from the module is rejected with a NullPointerException by
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(PushNotificationActionModule.INSTANCE.provideFamilyInviteRespondRepository(privateApi));
    }

    @Override
    public IFamilyInviteRespondRepository get() {
        return provideFamilyRespondRepository(apiProvider.get());
    }
}
