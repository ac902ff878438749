/*
 * Dagger factory for GetCurrentUserHeaderInfoUseCase that holds providers for the user profile
 * repository, the pet repository and the pet mapper. Each get() takes one value from every
 * provider, passes them to the constructor in that order and runs member injection on the result
 * before returning it.
 */
package com.alnorel.android.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.PetRepository;

import javax.inject.Provider;

public final class GetCurrentUserHeaderInfoUseCase_Factory implements Factory<GetCurrentUserHeaderInfoUseCase> {
  private final MembersInjector<GetCurrentUserHeaderInfoUseCase> membersInjector;

  /**
   * Only create calls this private constructor. The asserts stop null providers only when
   * assertions are enabled, and a null value from a provider makes the use case constructor throw
   * IllegalArgumentException.
   */
  private GetCurrentUserHeaderInfoUseCase_Factory(MembersInjector<GetCurrentUserHeaderInfoUseCase> membersInjector, Provider<IUserProfileRepository> userRepositoryProvider, Provider<PetRepository> petRepositoryProvider, Provider<Mapper<Pet, PetModel>> petModelMapperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert petRepositoryProvider != null;
    this.petRepositoryProvider = petRepositoryProvider;
    assert petModelMapperProvider != null;
    this.petModelMapperProvider = petModelMapperProvider;
  }

  @Override public final GetCurrentUserHeaderInfoUseCase get() {
    // Although the use case class carries PerActivity, this get() itself makes a new instance on
    // every call.
    var instance = new GetCurrentUserHeaderInfoUseCase(userRepositoryProvider.get(), petRepositoryProvider.get(), petModelMapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetCurrentUserHeaderInfoUseCase> create(MembersInjector<GetCurrentUserHeaderInfoUseCase> membersInjector, Provider<IUserProfileRepository> userRepositoryProvider, Provider<PetRepository> petRepositoryProvider, Provider<Mapper<Pet, PetModel>> petModelMapperProvider) {
    return new GetCurrentUserHeaderInfoUseCase_Factory(membersInjector, userRepositoryProvider, petRepositoryProvider, petModelMapperProvider);
  }

  private final Provider<IUserProfileRepository> userRepositoryProvider;
  private final Provider<PetRepository> petRepositoryProvider;
  private final Provider<Mapper<Pet, PetModel>> petModelMapperProvider;
}
