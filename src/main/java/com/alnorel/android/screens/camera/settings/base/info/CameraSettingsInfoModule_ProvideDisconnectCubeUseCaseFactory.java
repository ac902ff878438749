/*
 * Supplies DisconnectCubeUseCase to a dagger graph from five inputs: the cube repository,
 * FamilyInviteRespondRepository, DeleteCubeFriendRepository, the account manager and the geofences
 * repository. Sibling factories in this package build the two middle repositories from a
 * PrivateApi. This factory stores only providers; get() resolves them in declaration order and
 * passes them to the module, whose result is null-checked.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository;

public final class CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory implements Factory<DisconnectCubeUseCase> {
    private final Provider<CubeRepository> cubeRepositoryProvider;

    private final Provider<FamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

    private final Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider;

    /**
     * AccountManager and GeofencesRepository are also direct inputs of the presenter factory, so
     * the Presenter can reach them both on its own and through this use case.
     */
    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<GeofencesRepository> geofencesRepositoryProvider;

    public CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<FamilyInviteRespondRepository> familyInviteRespondRepositoryProvider, Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider, Provider<AccountManager> accountManagerProvider, Provider<GeofencesRepository> geofencesRepositoryProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.familyInviteRespondRepositoryProvider = familyInviteRespondRepositoryProvider;
        this.deleteCubeFriendRepositoryProvider = deleteCubeFriendRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.geofencesRepositoryProvider = geofencesRepositoryProvider;
    }

    public static CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<FamilyInviteRespondRepository> familyInviteRespondRepositoryProvider, Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider, Provider<AccountManager> accountManagerProvider, Provider<GeofencesRepository> geofencesRepositoryProvider) {
        return new CameraSettingsInfoModule_ProvideDisconnectCubeUseCaseFactory(cubeRepositoryProvider, familyInviteRespondRepositoryProvider, deleteCubeFriendRepositoryProvider, accountManagerProvider, geofencesRepositoryProvider);
    }

    /**
     * Static route for callers holding instances already. Argument order matches the module's
     * provideDisconnectCubeUseCase, and checkNotNullFromProvides throws NullPointerException if it
     * returns null.
     */
    public static DisconnectCubeUseCase provideDisconnectCubeUseCase(CubeRepository cubeRepository, FamilyInviteRespondRepository familyInviteRespondRepository, DeleteCubeFriendRepository deleteCubeFriendRepository, AccountManager accountManager, GeofencesRepository geofencesRepository) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideDisconnectCubeUseCase(cubeRepository, familyInviteRespondRepository, deleteCubeFriendRepository, accountManager, geofencesRepository));
    }

    @Override
    public DisconnectCubeUseCase get() {
        // Five provider lookups run left to right before the module is called; an exception from
        // any one ends the build, and the later providers are not asked.
        return provideDisconnectCubeUseCase(cubeRepositoryProvider.get(), familyInviteRespondRepositoryProvider.get(), deleteCubeFriendRepositoryProvider.get(), accountManagerProvider.get(), geofencesRepositoryProvider.get());
    }
}
