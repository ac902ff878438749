/*
 * Assembles a CubeDetailsUseCase from a CubeRepository, a CameraPetcSettingsRepository and a
 * Mapper from network Cube entities to CubeModel values. get() resolves the three providers, and
 * the static method forwards them to the module's INSTANCE, failing with NullPointerException on a
 * null result. Two of its inputs are the types that the cube repository factory and the camera
 * settings repository factory in this package produce.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.screens.play.usecases.CubeDetailsUseCase;

public final class VideoPlayerModule_ProvideCubeDetailsUseCaseFactory implements Factory<CubeDetailsUseCase> {
	private final Provider<CubeRepository> cubeRepositoryProvider;
	private final Provider<CameraPetcSettingsRepository> cameraSettingsRepositoryProvider;
	/**
	 * The mapper provider is keyed by the full generic type Mapper<Cube, CubeModel>, so a Mapper
	 * with other type arguments is a different binding and cannot satisfy it.
	 */
	private final Provider<Mapper<Cube, CubeModel>> cubeMapperProvider;

	public VideoPlayerModule_ProvideCubeDetailsUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<CameraPetcSettingsRepository> cameraSettingsRepositoryProvider, Provider<Mapper<Cube, CubeModel>> cubeMapperProvider) {
		this.cubeRepositoryProvider = cubeRepositoryProvider;
		this.cameraSettingsRepositoryProvider = cameraSettingsRepositoryProvider;
		this.cubeMapperProvider = cubeMapperProvider;
	}

	@Override
	public CubeDetailsUseCase get() {
		return provideCubeDetailsUseCase(cubeRepositoryProvider.get(), cameraSettingsRepositoryProvider.get(), cubeMapperProvider.get());
	}

	public static VideoPlayerModule_ProvideCubeDetailsUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<CameraPetcSettingsRepository> cameraSettingsRepositoryProvider, Provider<Mapper<Cube, CubeModel>> cubeMapperProvider) {
		return new VideoPlayerModule_ProvideCubeDetailsUseCaseFactory(cubeRepositoryProvider, cameraSettingsRepositoryProvider, cubeMapperProvider);
	}

	/**
	 * The three parameters have distinct types, so passing them in the wrong order fails to
	 * compile instead of wiring the wrong dependency.
	 */
	public static CubeDetailsUseCase provideCubeDetailsUseCase(CubeRepository cubeRepository, CameraPetcSettingsRepository cameraPetcSettingsRepository, Mapper<Cube, CubeModel> cubeModelMapper) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideCubeDetailsUseCase(cubeRepository, cameraPetcSettingsRepository, cubeModelMapper));
	}
}
