/*
 * Builds a BitesInfoUseCase for the injector by fetching a PetcRepository from the held provider
 * and passing it to the matching method on the module's shared INSTANCE.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.PetcRepository;

public final class VideoPlayerModule_ProvideBitesInfoUseCaseFactory implements Factory<BitesInfoUseCase> {
	private final Provider<PetcRepository> repositoryProvider;

	public VideoPlayerModule_ProvideBitesInfoUseCaseFactory(Provider<PetcRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public BitesInfoUseCase get() {
		// Nothing is cached here, so every get() resolves the repository again and calls the
		// module again.
		return provideBitesInfoUseCase(repositoryProvider.get());
	}

	public static VideoPlayerModule_ProvideBitesInfoUseCaseFactory create(Provider<PetcRepository> repositoryProvider) {
		return new VideoPlayerModule_ProvideBitesInfoUseCaseFactory(repositoryProvider);
	}

	public static BitesInfoUseCase provideBitesInfoUseCase(PetcRepository repository) {
		// Throws NullPointerException if the module returns null, so get() never returns null.
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideBitesInfoUseCase(repository));
	}
}
