/*
 * Builds a ThrowTreatUseCase from a CubeRepository, resolving the repository on each get() and
 * forwarding it to provideThrowTreatUseCase on the module's INSTANCE.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.repository.CubeRepository;

public final class VideoPlayerModule_ProvideThrowTreatUseCaseFactory implements Factory<ThrowTreatUseCase> {
	private final Provider<CubeRepository> cubeRepositoryProvider;

	public VideoPlayerModule_ProvideThrowTreatUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider) {
		this.cubeRepositoryProvider = cubeRepositoryProvider;
	}

	@Override
	public ThrowTreatUseCase get() {
		return provideThrowTreatUseCase(cubeRepositoryProvider.get());
	}

	/**
	 * create() only wraps the provider, so no repository is looked up until get() is first called.
	 */
	public static VideoPlayerModule_ProvideThrowTreatUseCaseFactory create(
			Provider<CubeRepository> cubeRepositoryProvider) {
		return new VideoPlayerModule_ProvideThrowTreatUseCaseFactory(cubeRepositoryProvider);
	}

	public static ThrowTreatUseCase provideThrowTreatUseCase(CubeRepository cubeRepository) {
		// Rejects a null module result with NullPointerException, so get() never hands out null.
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideThrowTreatUseCase(cubeRepository));
	}
}
