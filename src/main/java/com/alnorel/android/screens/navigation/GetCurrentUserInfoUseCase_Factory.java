/*
 * Dagger factory that builds GetCurrentUserInfoUseCase on demand. create stores a members injector
 * and one Provider for each constructor argument. Each get call pulls values from those providers,
 * constructs a new use case and then runs member injection on it. Nothing is cached here, so any
 * sharing of instances depends on scoping applied outside this factory.
 */
package com.alnorel.android.screens.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.entity.pet.Pet;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.PetRepository;

import javax.inject.Provider;

public final class GetCurrentUserInfoUseCase_Factory implements Factory<GetCurrentUserInfoUseCase> {
  private final MembersInjector<GetCurrentUserInfoUseCase> membersInjector;
  private final Provider<PetRepository> petRepositoryProvider;
  private final Provider<Mapper<Pet, PetModel>> petModelMapperProvider;
  private final Provider<IUserProfileRepository> userRepositoryProvider;

  private GetCurrentUserInfoUseCase_Factory(
      MembersInjector<GetCurrentUserInfoUseCase> membersInjector,
      Provider<PetRepository> petRepositoryProvider,
      Provider<Mapper<Pet, PetModel>> petModelMapperProvider,
      Provider<IUserProfileRepository> userRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; on a default runtime they do not
    // stop null arguments.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert petRepositoryProvider != null;
    this.petRepositoryProvider = petRepositoryProvider;
    assert petModelMapperProvider != null;
    this.petModelMapperProvider = petModelMapperProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetCurrentUserInfoUseCase get() {
    var instance = new GetCurrentUserInfoUseCase(petRepositoryProvider.get(), petModelMapperProvider.get(), userRepositoryProvider.get());
    // Member injection runs after construction, so fields filled by the injector are not yet set
    // while the use case's constructor executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The constructor is private, so create is the only way to obtain this factory.
   */
  public static Factory<GetCurrentUserInfoUseCase> create(
      MembersInjector<GetCurrentUserInfoUseCase> membersInjector,
      Provider<PetRepository> petRepositoryProvider,
      Provider<Mapper<Pet, PetModel>> petModelMapperProvider,
      Provider<IUserProfileRepository> userRepositoryProvider) {
    return new GetCurrentUserInfoUseCase_Factory(
        membersInjector, petRepositoryProvider, petModelMapperProvider, userRepositoryProvider);
  }
}
