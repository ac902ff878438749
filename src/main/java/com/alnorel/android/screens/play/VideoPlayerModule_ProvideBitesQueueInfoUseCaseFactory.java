/*
 * Supplies BitesQueueInfoUseCase in the same way the bites info factory supplies its use case:
 * get() resolves a PetcRepository, and the static provide method forwards it to the module's
 * INSTANCE and rejects a null result.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.PetcRepository;

public final class VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory implements Factory<BitesQueueInfoUseCase> {
	private final Provider<PetcRepository> repositoryProvider;

	public VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory(Provider<PetcRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public BitesQueueInfoUseCase get() {
		return provideBitesQueueInfoUseCase(repositoryProvider.get());
	}

	/**
	 * create() only wraps the provider and resolves nothing, so no repository is looked up until
	 * get() runs.
	 */
	public static VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory create(Provider<PetcRepository> repositoryProvider) {
		return new VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory(repositoryProvider);
	}

	public static BitesQueueInfoUseCase provideBitesQueueInfoUseCase(PetcRepository repository) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideBitesQueueInfoUseCase(repository));
	}
}
