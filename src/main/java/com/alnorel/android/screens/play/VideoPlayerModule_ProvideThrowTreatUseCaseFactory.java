package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.repository.CubeRepository;

public final class VideoPlayerModule_ProvideThrowTreatUseCaseFactory implements ag3<ThrowTreatUseCase> {
	private final d48<CubeRepository> cubeRepositoryProvider;

	public VideoPlayerModule_ProvideThrowTreatUseCaseFactory(d48<CubeRepository> cubeRepositoryProvider) {
		this.cubeRepositoryProvider = cubeRepositoryProvider;
	}

	@Override
	public ThrowTreatUseCase get() {
		// The cube repository is resolved on every call. The same type also feeds the cube details
		// and calibration factories.
		return provideThrowTreatUseCase(cubeRepositoryProvider.get());
	}

	public static VideoPlayerModule_ProvideThrowTreatUseCaseFactory create(
			d48<CubeRepository> cubeRepositoryProvider) {
		return new VideoPlayerModule_ProvideThrowTreatUseCaseFactory(cubeRepositoryProvider);
	}

	/**
	 * Static entry point so a caller that already holds a CubeRepository can skip the provider.
	 * get() goes through it.
	 */
	public static ThrowTreatUseCase provideThrowTreatUseCase(CubeRepository cubeRepository) {
		return gx7.e(
				VideoPlayerModule.instance.provideThrowTreatUseCase(cubeRepository));
	}
}
