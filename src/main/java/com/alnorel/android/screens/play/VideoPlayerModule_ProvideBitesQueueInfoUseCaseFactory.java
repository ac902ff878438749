package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.petc.api.PetcRepository;

public final class VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory implements ag3<BitesQueueInfoUseCase> {
	private final d48<PetcRepository> repositoryProvider;

	public VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory(d48<PetcRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public BitesQueueInfoUseCase get() {
		// The repository is read from its provider on each get(), not in the constructor, so this
		// factory can exist before a repository is available.
		return provideBitesQueueInfoUseCase(repositoryProvider.get());
	}

	public static VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory create(d48<PetcRepository> repositoryProvider) {
		return new VideoPlayerModule_ProvideBitesQueueInfoUseCaseFactory(repositoryProvider);
	}

	/**
	 * Passes the repository straight to the module instance. This factory adds no state or caching
	 * of its own.
	 */
	public static BitesQueueInfoUseCase provideBitesQueueInfoUseCase(PetcRepository repository) {
		return gx7.e(
				VideoPlayerModule.instance.provideBitesQueueInfoUseCase(repository));
	}
}
