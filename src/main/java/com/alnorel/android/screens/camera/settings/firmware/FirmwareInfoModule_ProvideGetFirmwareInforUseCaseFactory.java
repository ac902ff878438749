/*
 * Supplies GetFirmwareInfoUseCase by calling FirmwareInfoModule's static provide method with a
 * NotificationsRepository and a PrivateApi taken from providers. Each get resolves both providers
 * again and returns whatever the module method builds, with no caching in this class. A null
 * result is turned into a NullPointerException.
 */
package com.alnorel.android.screens.camera.settings.firmware;

import dagger.internal.Factory;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.screens.notifications.NotificationsRepository;

import javax.inject.Provider;

public final class FirmwareInfoModule_ProvideGetFirmwareInforUseCaseFactory implements Factory<GetFirmwareInfoUseCase> {
    private static final boolean assertionsDisabled = true;
    private final FirmwareInfoModule module;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;
    private final Provider<PrivateApi> privateApiProvider;

    private FirmwareInfoModule_ProvideGetFirmwareInforUseCaseFactory(FirmwareInfoModule module, Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<PrivateApi> privateApiProvider) {
        // assertionsDisabled is true, so these assertions never reject a null argument.
        assert module != null || assertionsDisabled;
        this.module = module;
        assert notificationsRepositoryProvider != null || assertionsDisabled;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        assert privateApiProvider != null || assertionsDisabled;
        this.privateApiProvider = privateApiProvider;
    }

    @Override
    public final GetFirmwareInfoUseCase get() {
        // The notifications repository is resolved before the PrivateApi, so a failure in the
        // first provider means the second is never called.
        GetFirmwareInfoUseCase getFirmwareInfoUseCase = FirmwareInfoModule.provideGetFirmwareInforUseCase(notificationsRepositoryProvider.get(), privateApiProvider.get());
        // Rejects a null from the provide method so that consumers never receive a null use case.
        if (getFirmwareInfoUseCase == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return getFirmwareInfoUseCase;
    }

    /**
     * Only stores the arguments; providers are not called until get.
     */
    public static Factory<GetFirmwareInfoUseCase> create(FirmwareInfoModule module, Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<PrivateApi> privateApiProvider) {
        return new FirmwareInfoModule_ProvideGetFirmwareInforUseCaseFactory(module, notificationsRepositoryProvider, privateApiProvider);
    }
}
