/*
 * Supplies LoadAndAggregateCubeSettingsInfoUseCase to a dagger graph from five inputs: the cube
 * repository, a Mapper<Cube, CubeModel>, a Mapper<CubeSettings, CubeSettingsModel>, an
 * AlexaRepository and a PetcRepositorySync. The factory stores only providers. get() resolves them
 * in declaration order and hands them to the module, whose result is null-checked. The presenter
 * factory takes this use case as an input. The UpdateCameraSettings and GetCubeSettings factories
 * take a mapper of the same CubeSettings type.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.avs.AlexaRepository;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

public final class CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory implements Factory<LoadAndAggregateCubeSettingsInfoUseCase> {
    private final Provider<CubeRepository> cubeRepositoryProvider;

    /**
     * This mapper and the Mapper<CubeSettings, CubeSettingsModel> below are separate bindings,
     * told apart only by their type arguments.
     */
    private final Provider<Mapper<Cube, CubeModel>> cubeMapperProvider;

    private final Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;

    private final Provider<AlexaRepository> alexaRepositoryProvider;

    private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

    public CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<Cube, CubeModel>> cubeMapperProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider, Provider<AlexaRepository> alexaRepositoryProvider, Provider<PetcRepositorySync> petcRepositorySyncProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.cubeMapperProvider = cubeMapperProvider;
        this.cubeSettingsMapperProvider = cubeSettingsMapperProvider;
        this.alexaRepositoryProvider = alexaRepositoryProvider;
        this.petcRepositorySyncProvider = petcRepositorySyncProvider;
    }

    public static CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<Cube, CubeModel>> cubeMapperProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider, Provider<AlexaRepository> alexaRepositoryProvider, Provider<PetcRepositorySync> petcRepositorySyncProvider) {
        return new CameraSettingsInfoModule_ProvideLoadAndAggregateCubeSettingsInfoUseCaseFactory(cubeRepositoryProvider, cubeMapperProvider, cubeSettingsMapperProvider, alexaRepositoryProvider, petcRepositorySyncProvider);
    }

    /**
     * Static route for callers that already hold the inputs. The arguments go to the module in the
     * same order, and a null result makes checkNotNullFromProvides throw NullPointerException.
     */
    public static LoadAndAggregateCubeSettingsInfoUseCase provideLoadAndAggregateCubeSettingsInfoUseCase(CubeRepository cubeRepository, Mapper<Cube, CubeModel> cubeMapper, Mapper<CubeSettings, CubeSettingsModel> cubeSettingsMapper, AlexaRepository alexaRepository, PetcRepositorySync petcRepositorySync) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideLoadAndAggregateCubeSettingsInfoUseCase(cubeRepository, cubeMapper, cubeSettingsMapper, alexaRepository, petcRepositorySync));
    }

    @Override
    public LoadAndAggregateCubeSettingsInfoUseCase get() {
        // All five providers are asked before the module runs, so a failure in any of them, the
        // AlexaRepository and PetcRepositorySync ones included, stops the use case from being
        // built.
        return provideLoadAndAggregateCubeSettingsInfoUseCase(cubeRepositoryProvider.get(), cubeMapperProvider.get(), cubeSettingsMapperProvider.get(), alexaRepositoryProvider.get(), petcRepositorySyncProvider.get());
    }
}
