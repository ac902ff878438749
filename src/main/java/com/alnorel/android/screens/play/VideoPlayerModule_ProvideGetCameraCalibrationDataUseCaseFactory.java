package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.play.usecase.GetCameraCalibrationDataUseCase;

public final class VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory implements ag3<GetCameraCalibrationDataUseCase> {
	private final d48<CubeRepository> cubeRepositoryProvider;

	public VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory(d48<CubeRepository> cubeRepositoryProvider) {
		this.cubeRepositoryProvider = cubeRepositoryProvider;
	}

	@Override
	public GetCameraCalibrationDataUseCase get() {
		return provideGetCameraCalibrationDataUseCase(cubeRepositoryProvider.get());
	}

	public static VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory create(d48<CubeRepository> cubeRepositoryProvider) {
		return new VideoPlayerModule_ProvideGetCameraCalibrationDataUseCaseFactory(cubeRepositoryProvider);
	}

	/**
	 * The module method is named provideCameraCalibrationDataUseCase, without the Get prefix used
	 * here. A rename on either side must be matched by hand.
	 */
	public static GetCameraCalibrationDataUseCase provideGetCameraCalibrationDataUseCase(CubeRepository cubeRepository) {
		return gx7.e(
				VideoPlayerModule.instance.provideCameraCalibrationDataUseCase(cubeRepository));
	}
}
