/*
 * Dagger factory for GetUserInfoUseCase. It holds a members injector and a Provider for each of
 * the four constructor arguments. Each get call builds a new use case from freshly provided values
 * and then runs member injection on it. The constructor is public and does no argument checks, so
 * null collaborators only surface when get runs.
 */
package com.alnorel.android.screens.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.PetRepository;

import javax.inject.Provider;

public final class GetUserInfoUseCase_Factory implements Factory<GetUserInfoUseCase> {
  /**
   * Each field is assigned once in the constructor and afterwards only read in get.
   */
  private MembersInjector<GetUserInfoUseCase> membersInjector;

  private Provider<PetRepository> petRepositoryProvider;

  private Provider<Mapper<Pet, PetModel>> petModelMapperProvider;

  private Provider<IUserProfileRepository> userRepositoryProvider;

  private Provider<CubeRepository> cubeRepositoryProvider;

  public GetUserInfoUseCase_Factory(MembersInjector<GetUserInfoUseCase> membersInjector,
      Provider<PetRepository> petRepositoryProvider,
      Provider<Mapper<Pet, PetModel>> petModelMapperProvider,
      Provider<IUserProfileRepository> userRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.petRepositoryProvider = petRepositoryProvider;
    this.petModelMapperProvider = petModelMapperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
  }

  /**
   * create simply forwards to the public constructor, so both routes produce an equivalent
   * factory.
   */
  public static GetUserInfoUseCase_Factory create(
      MembersInjector<GetUserInfoUseCase> membersInjector,
      Provider<PetRepository> petRepositoryProvider,
      Provider<Mapper<Pet, PetModel>> petModelMapperProvider,
      Provider<IUserProfileRepository> userRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider) {
    return new GetUserInfoUseCase_Factory(membersInjector, petRepositoryProvider,
        petModelMapperProvider, userRepositoryProvider, cubeRepositoryProvider);
  }

  @Override
  public GetUserInfoUseCase get() {
    // Arguments are fetched in constructor order; a null value from any provider makes the use
    // case constructor throw IllegalArgumentException before member injection runs.
    var instance = new GetUserInfoUseCase(petRepositoryProvider.get(), petModelMapperProvider.get(), userRepositoryProvider.get(), cubeRepositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
}
