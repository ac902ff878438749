/*
 * Produces SharingMembersUseCase instances wired to a following repository, cube family and
 * friends member repositories, and a mapper from BasicUserProfile to UserModel. get() reads all
 * four providers, constructs the use case with those values, then runs the members injector over
 * it. Nothing is reused between calls. create only records the injector and providers, deferring
 * every lookup to get().
 */
package com.alnorel.android.screens.sharing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.CubeFriendsMembersRepository;
import com.alnorel.android.repositories.FollowingRepository;

import javax.inject.Provider;

public final class SharingMembersUseCase_Factory implements Factory<SharingMembersUseCase> {
  private final MembersInjector<SharingMembersUseCase> membersInjector;

  private final Provider<FollowingRepository> followingRepositoryProvider;

  private final Provider<CubeFamilyMembersRepository> cubeFamilyMembersRepositoryProvider;

  private final Provider<CubeFriendsMembersRepository> cubeFriendsMembersRepositoryProvider;

  /**
   * Both type arguments are fixed, so only a BasicUserProfile-to-UserModel mapper binding can
   * satisfy this provider.
   */
  private final Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider;

  private SharingMembersUseCase_Factory(
      MembersInjector<SharingMembersUseCase> membersInjector,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<CubeFamilyMembersRepository> cubeFamilyMembersRepositoryProvider,
      Provider<CubeFriendsMembersRepository> cubeFriendsMembersRepositoryProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider) {
    // These null checks depend on assertions being enabled; without them a null provider is stored
    // and the failure appears on get() instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert followingRepositoryProvider != null;
    this.followingRepositoryProvider = followingRepositoryProvider;
    assert cubeFamilyMembersRepositoryProvider != null;
    this.cubeFamilyMembersRepositoryProvider = cubeFamilyMembersRepositoryProvider;
    assert cubeFriendsMembersRepositoryProvider != null;
    this.cubeFriendsMembersRepositoryProvider = cubeFriendsMembersRepositoryProvider;
    assert userMapperProvider != null;
    this.userMapperProvider = userMapperProvider;
  }

  @Override
  public final SharingMembersUseCase get() {
    // Providers are read in constructor order: following, family members, friends members, then
    // mapper. A provider that throws aborts the call before member injection.
    var instance = new SharingMembersUseCase(followingRepositoryProvider.get(), cubeFamilyMembersRepositoryProvider.get(), cubeFriendsMembersRepositoryProvider.get(), userMapperProvider.get());
    // Field and method injection needs the finished object, so it comes after the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps its arguments without touching any provider, so nothing is resolved until the first
   * get().
   */
  public static Factory<SharingMembersUseCase> create(
      MembersInjector<SharingMembersUseCase> membersInjector,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<CubeFamilyMembersRepository> cubeFamilyMembersRepositoryProvider,
      Provider<CubeFriendsMembersRepository> cubeFriendsMembersRepositoryProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider) {
    return new SharingMembersUseCase_Factory(
        membersInjector,
        followingRepositoryProvider,
        cubeFamilyMembersRepositoryProvider,
        cubeFriendsMembersRepositoryProvider,
        userMapperProvider);
  }
}
