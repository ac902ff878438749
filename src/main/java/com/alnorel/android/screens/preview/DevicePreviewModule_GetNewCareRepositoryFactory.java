/*
 * Builds a NewCareRepository by resolving NewPrivateApi from its provider and handing it to
 * DevicePreviewModule.INSTANCE. Each get() asks for the API again and builds a new repository, so
 * the single instance per component comes from the component's DoubleCheck wrapper.
 */
package com.alnorel.android.screens.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.NewCareRepository;

public final class DevicePreviewModule_GetNewCareRepositoryFactory implements Factory<NewCareRepository> {
    private final Provider<NewPrivateApi> newPrivateApi;

    public DevicePreviewModule_GetNewCareRepositoryFactory(Provider<NewPrivateApi> newPrivateApiProvider) {
        Provider<NewPrivateApi> newPrivateApi2 = newPrivateApiProvider;
        this.newPrivateApi = newPrivateApi2;
    }

    public static DevicePreviewModule_GetNewCareRepositoryFactory create(Provider<NewPrivateApi> newPrivateApiProvider) {
        return new DevicePreviewModule_GetNewCareRepositoryFactory(newPrivateApiProvider);
    }

    /**
     * Rejects a null module result with a NullPointerException instead of returning it.
     */
    public static NewCareRepository provideNewCareRepository(NewPrivateApi newPrivateApi2) {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.provideNewCareRepository(newPrivateApi2));
    }

    @Override
    public NewCareRepository get() {
        return provideNewCareRepository(this.newPrivateApi.get());
    }
}
