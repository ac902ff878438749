package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.petc.api.PetcRepository;

/**
 * Supplies a BitesInfoUseCase that is built from a PetcRepository each time get() is called.
 */
public final class VideoPlayerModule_ProvideBitesInfoUseCaseFactory implements ag3<BitesInfoUseCase> {
	private final d48<PetcRepository> repositoryProvider;

	public VideoPlayerModule_ProvideBitesInfoUseCaseFactory(d48<PetcRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public BitesInfoUseCase get() {
		return provideBitesInfoUseCase(repositoryProvider.get());
	}

	public static VideoPlayerModule_ProvideBitesInfoUseCaseFactory create(d48<PetcRepository> repositoryProvider) {
		return new VideoPlayerModule_ProvideBitesInfoUseCaseFactory(repositoryProvider);
	}

	/**
	 * Static entry point so a caller that already holds a PetcRepository can skip the provider.
	 * get() routes through it, so both paths share one body.
	 */
	public static BitesInfoUseCase provideBitesInfoUseCase(PetcRepository repository) {
		return gx7.e(
				VideoPlayerModule.instance.provideBitesInfoUseCase(repository));
	}
}
