/*
 * Builds an AllPersonalCamerasUseCase for the home screen. On each get, it pulls a cube
 * repository, a cube-to-model mapper, and the user profile, care, family member, Alexa and
 * new-feature repositories from their providers. It then passes them to the use case along with an
 * io scheduler and the Android main-thread scheduler. Every call constructs a new use case object.
 * Whether the dependencies inside it are shared depends on the providers.
 */
package com.alnorel.android.screens.home

import io.reactivex.schedulers.Schedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Scheduler
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.MappersModule_ProvideCubeModelMapperFactory
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase

public class HomeModule_ProvideAllPersonalCamerasUseCaseFactory(
    private val cubeRepositoryProvider: Provider<CubeRepository>,
    cubeModelMapperProvider: MappersModule_ProvideCubeModelMapperFactory,
    private val userProfileRepositoryProvider: Provider<UserProfileRepository>,
    private val careRepositoryProvider: Provider<CareRepository>,
    private val familyMembersRepositoryProvider: Provider<CubeFamilyMembersRepository>,
    private val alexaRepositoryProvider: Provider<AlexaRepository>,
    private val newFeaturesIndicatorRepositoryProvider: Provider<NewFeaturesIndicatorRepository>) : Factory<Any> {
  /**
   * The mapper factory is taken as its concrete type but stored as a generic Provider of a Cube to
   * CubeModel mapper. This compiles only because that factory provides exactly that mapper type.
   */
  private val cubeModelMapperProvider: Provider<Mapper<Cube, CubeModel>> = cubeModelMapperProvider

  override fun get(): Any {
    val cubeRepository: CubeRepository = cubeRepositoryProvider.get()
    val cubeModelMapper: Mapper<Cube, CubeModel> = cubeModelMapperProvider.get()
    val userProfileRepository: UserProfileRepository = userProfileRepositoryProvider.get()
    val careRepository: CareRepository = careRepositoryProvider.get()
    val familyMembersRepository: CubeFamilyMembersRepository = familyMembersRepositoryProvider.get()
    val alexaRepository: AlexaRepository = alexaRepositoryProvider.get()
    val newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository =
        newFeaturesIndicatorRepositoryProvider.get()
    // Work runs on the io scheduler, results are delivered on the main thread.
    val ioScheduler: Scheduler = Schedulers.io()
    // Arguments are positional, and their order differs from this factory's constructor. For
    // example, care and Alexa come first and cubeRepository third. Any change to the use case's
    // constructor signature must be mirrored here.
    return AllPersonalCamerasUseCase(careRepository, alexaRepository, cubeRepository,
        cubeModelMapper, userProfileRepository, familyMembersRepository,
        newFeaturesIndicatorRepository, ioScheduler,
        AndroidSchedulers.mainThread())
  }
}
