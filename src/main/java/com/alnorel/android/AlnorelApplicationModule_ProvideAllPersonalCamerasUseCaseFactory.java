/*
 * Connects the module's AllPersonalCamerasUseCase provision to a dependency graph. A graph keeps
 * the factory built by create, while the static provide method can also be called directly with
 * instances that are already built; both paths end in the same module call and the same non-null
 * check.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.avs.AlexaRepository;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;

/**
 * Builds an AllPersonalCamerasUseCase from seven providers by delegating to
 * AlnorelApplicationModule.INSTANCE. Nothing is cached, so each get() resolves every provider
 * again and asks the module for a new result.
 */
public final class AlnorelApplicationModule_ProvideAllPersonalCamerasUseCaseFactory implements Factory<AllPersonalCamerasUseCase> {
  /**
   * Providers are stored without being resolved; none of them is called until get runs.
   */
  private final Provider<CubeRepository> cubeRepositoryProvider;

  private final Provider<Mapper<Cube, CubeModel>> cubeMapperProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<CareRepository> careRepositoryProvider;

  private final Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider;

  private final Provider<AlexaRepository> alexaRepositoryProvider;

  private final Provider<NewFeaturesIndicatorRepository> newFeaturesRepositoryProvider;

  /**
   * Only stores the providers. No argument is checked for null here, so a null provider fails
   * later, when get calls it.
   */
  public AlnorelApplicationModule_ProvideAllPersonalCamerasUseCaseFactory(
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeMapperProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CareRepository> careRepositoryProvider,
      Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider,
      Provider<AlexaRepository> alexaRepositoryProvider,
      Provider<NewFeaturesIndicatorRepository> newFeaturesRepositoryProvider) {
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.cubeMapperProvider = cubeMapperProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.careRepositoryProvider = careRepositoryProvider;
    this.familyMembersRepositoryProvider = familyMembersRepositoryProvider;
    this.alexaRepositoryProvider = alexaRepositoryProvider;
    this.newFeaturesRepositoryProvider = newFeaturesRepositoryProvider;
  }

  /**
   * Does the same as the constructor, giving callers a static entry point.
   */
  public static AlnorelApplicationModule_ProvideAllPersonalCamerasUseCaseFactory create(
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeMapperProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<CareRepository> careRepositoryProvider,
      Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider,
      Provider<AlexaRepository> alexaRepositoryProvider,
      Provider<NewFeaturesIndicatorRepository> newFeaturesRepositoryProvider) {
    return new AlnorelApplicationModule_ProvideAllPersonalCamerasUseCaseFactory(cubeRepositoryProvider, cubeMapperProvider, userProfileRepositoryProvider, careRepositoryProvider, familyMembersRepositoryProvider, alexaRepositoryProvider, newFeaturesRepositoryProvider);
  }

  /**
   * Passes the seven arguments to the module in the same order. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so callers never receive null.
   */
  public static AllPersonalCamerasUseCase provideAllPersonalCamerasUseCase(
      CubeRepository cubeRepository, Mapper<Cube, CubeModel> cubeMapper,
      UserProfileRepository userProfileRepository, CareRepository careRepository,
      CubeFamilyMembersRepository familyMembersRepository, AlexaRepository alexaRepository,
      NewFeaturesIndicatorRepository newFeaturesRepository) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.INSTANCE.provideAllPersonalCamerasUseCase(cubeRepository, cubeMapper, userProfileRepository, careRepository, familyMembersRepository, alexaRepository, newFeaturesRepository));
  }

  @Override
  public AllPersonalCamerasUseCase get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order, and any
    // side effects of one provider happen before the next one is called.
    return provideAllPersonalCamerasUseCase(cubeRepositoryProvider.get(), cubeMapperProvider.get(), userProfileRepositoryProvider.get(), careRepositoryProvider.get(), familyMembersRepositoryProvider.get(), alexaRepositoryProvider.get(), newFeaturesRepositoryProvider.get());
  }
}
