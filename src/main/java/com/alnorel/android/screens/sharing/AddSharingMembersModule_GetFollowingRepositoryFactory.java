/*
 * Adapts the module's getFollowingRepository method to the Factory interface, so each repository
 * request goes through the module with a PrivateApi fetched at that moment.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FollowingRepository;
import com.alnorel.android.repositories.FollowingRepositoryImpl;

import javax.inject.Provider;

/**
 * Supplies a FollowingRepository backed by PrivateApi, as provided by the stored module.
 */
public final class AddSharingMembersModule_GetFollowingRepositoryFactory
    implements Factory<FollowingRepository> {
  /**
   * Kept because getFollowingRepository is called on this instance, not statically.
   */
  private final AddSharingMembersModule module;

  private final Provider<PrivateApi> privateApiProvider;

  private AddSharingMembersModule_GetFollowingRepositoryFactory(
      AddSharingMembersModule module, Provider<PrivateApi> privateApiProvider) {
    // The null checks hold only when assertions are enabled; otherwise a null module or provider
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public final FollowingRepository get() {
    // Each call fetches one PrivateApi and passes it to the module, which provides the
    // repository.
    PrivateApi privateApi = privateApiProvider.get();
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so a null repository never reaches a caller.
    return Preconditions.checkNotNull(
        module.getFollowingRepository(privateApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowingRepository> create(
      AddSharingMembersModule module, Provider<PrivateApi> privateApiProvider) {
    return new AddSharingMembersModule_GetFollowingRepositoryFactory(module, privateApiProvider);
  }
}
