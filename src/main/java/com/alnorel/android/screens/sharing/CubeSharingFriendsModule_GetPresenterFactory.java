/*
 * Dagger factory that builds the friends-sharing presenter. It holds one Provider for each of the
 * five use cases, and each get() pulls a value from every provider and passes all five to the
 * module's provideCubeSharingFriendsPresenter. The static create and proxy methods let component
 * code build the factory, or call the module method directly with values it has already resolved.
 * The result goes through checkNotNullFromProvides, so a null from the module fails at once.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class CubeSharingFriendsModule_GetPresenterFactory implements Factory<CubeSharingFriendsContract.Presenter> {
    /**
     * Providers are stored unresolved, so no use case is obtained until get() runs.
     */
    private final Provider<CubeUseCase> cubeUseCaseProvider;
    private final Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider;
    private final Provider<CubeFriendsMembersUseCase> cubeFriendsMembersUseCaseProvider;
    private final Provider<DeleteCubeFriendUseCase> deleteCubeFriendUseCaseProvider;
    private final Provider<UpdateFriendsCubeSettingsUseCase> updateCubeSettingsUseCaseProvider;

    public CubeSharingFriendsModule_GetPresenterFactory(Provider<CubeUseCase> cubeUseCaseProvider, Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider, Provider<CubeFriendsMembersUseCase> cubeFriendsMembersUseCaseProvider, Provider<DeleteCubeFriendUseCase> deleteCubeFriendUseCaseProvider, Provider<UpdateFriendsCubeSettingsUseCase> updateCubeSettingsUseCaseProvider) {
        this.cubeUseCaseProvider = cubeUseCaseProvider;
        this.cubeSettingsUseCaseProvider = cubeSettingsUseCaseProvider;
        this.cubeFriendsMembersUseCaseProvider = cubeFriendsMembersUseCaseProvider;
        this.deleteCubeFriendUseCaseProvider = deleteCubeFriendUseCaseProvider;
        this.updateCubeSettingsUseCaseProvider = updateCubeSettingsUseCaseProvider;
    }

    /**
     * Static builder used by components instead of the constructor; it only stores the providers.
     */
    public static CubeSharingFriendsModule_GetPresenterFactory create(Provider<CubeUseCase> cubeUseCaseProvider, Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider, Provider<CubeFriendsMembersUseCase> cubeFriendsMembersUseCaseProvider, Provider<DeleteCubeFriendUseCase> deleteCubeFriendUseCaseProvider, Provider<UpdateFriendsCubeSettingsUseCase> updateCubeSettingsUseCaseProvider) {
        return new CubeSharingFriendsModule_GetPresenterFactory(cubeUseCaseProvider, cubeSettingsUseCaseProvider, cubeFriendsMembersUseCaseProvider, deleteCubeFriendUseCaseProvider, updateCubeSettingsUseCaseProvider);
    }

    /**
     * Delegates to the module singleton. checkNotNullFromProvides throws if the module method
     * returns null, so this method never hands back a null presenter.
     */
    public static CubeSharingFriendsContract.Presenter proxyGetPresenter(CubeUseCase cubeUseCase, CubeSettingsUseCase cubeSettingsUseCase, CubeFriendsMembersUseCase cubeFriendsMembersUseCase, DeleteCubeFriendUseCase deleteCubeFriendUseCase, UpdateFriendsCubeSettingsUseCase updateCubeSettingsUseCase) {
        return Preconditions.checkNotNullFromProvides(CubeSharingFriendsModule.INSTANCE.provideCubeSharingFriendsPresenter(cubeUseCase, cubeSettingsUseCase, cubeFriendsMembersUseCase, deleteCubeFriendUseCase, updateCubeSettingsUseCase));
    }

    @Override
    public CubeSharingFriendsContract.Presenter get() {
        // Arguments are resolved in the same order as the parameters of proxyGetPresenter. Nothing
        // is cached here, so each call asks the module again.
        return proxyGetPresenter(this.cubeUseCaseProvider.get(), this.cubeSettingsUseCaseProvider.get(), this.cubeFriendsMembersUseCaseProvider.get(), this.deleteCubeFriendUseCaseProvider.get(), this.updateCubeSettingsUseCaseProvider.get());
    }
}
