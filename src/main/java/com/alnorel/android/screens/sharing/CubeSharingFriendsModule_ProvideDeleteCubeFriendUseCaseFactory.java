/*
 * Dagger factory for the delete-friend use case. get() takes a DeleteCubeFriendRepository from its
 * provider and passes it to the module's provideDeleteCubeFriendUseCase, and
 * checkNotNullFromProvides turns a null result into an immediate exception.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;

public final class CubeSharingFriendsModule_ProvideDeleteCubeFriendUseCaseFactory implements Factory<DeleteCubeFriendUseCase> {
    private final Provider<DeleteCubeFriendRepository> repositoryProvider;

    public CubeSharingFriendsModule_ProvideDeleteCubeFriendUseCaseFactory(Provider<DeleteCubeFriendRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CubeSharingFriendsModule_ProvideDeleteCubeFriendUseCaseFactory create(Provider<DeleteCubeFriendRepository> repositoryProvider) {
        return new CubeSharingFriendsModule_ProvideDeleteCubeFriendUseCaseFactory(repositoryProvider);
    }

    /**
     * Static entry point that components can call with an already resolved repository, skipping
     * the provider.
     */
    public static DeleteCubeFriendUseCase proxyProvideDeleteCubeFriendUseCase(DeleteCubeFriendRepository deleteCubeFriendRepository) {
        return Preconditions.checkNotNullFromProvides(CubeSharingFriendsModule.INSTANCE.provideDeleteCubeFriendUseCase(deleteCubeFriendRepository));
    }

    @Override
    public DeleteCubeFriendUseCase get() {
        // The repository provider is queried on each call, not once at construction.
        return proxyProvideDeleteCubeFriendUseCase(this.repositoryProvider.get());
    }
}
