/*
 * Provides a GetCameraCalibrationDataUseCase whose only input is a CubeRepository: get() resolves
 * that repository, and the static method hands it to the module.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.play.usecase.GetCameraCalibrationDataUseCase;

public final class VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory implements Factory<GetCameraCalibrationDataUseCase> {
	private final Provider<CubeRepository> cubeRepositoryProvider;

	public VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider) {
		this.cubeRepositoryProvider = cubeRepositoryProvider;
	}

	@Override
	public GetCameraCalibrationDataUseCase get() {
		return provideGetCameraCalibrationDataUseCase(cubeRepositoryProvider.get());
	}

	public static VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider) {
		return new VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory(cubeRepositoryProvider);
	}

	/**
	 * Fails with NullPointerException when the module returns null, so it never returns null
	 * itself.
	 */
	public static GetCameraCalibrationDataUseCase provideGetCameraCalibrationDataUseCase(CubeRepository cubeRepository) {
		// The module method called here is provideCameraCalibrationDataUseCase, which lacks the
		// Get prefix that this factory's own names carry, so a search by the factory's name will
		// not find it.
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideCameraCalibrationDataUseCase(cubeRepository));
	}
}
