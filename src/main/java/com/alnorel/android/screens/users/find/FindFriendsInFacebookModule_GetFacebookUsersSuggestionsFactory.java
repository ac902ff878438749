/*
 * Dagger factory for FacebookUsersSuggestionsRepository. Each get call takes a PrivateApi from its
 * provider and passes it to the static provide method, which builds a new
 * FacebookUsersSuggestionsRepositoryImpl. Nothing is cached here, so each call yields a new
 * repository.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FacebookUsersSuggestionsRepository;

import javax.inject.Provider;

public final class FindFriendsInFacebookModule_GetFacebookUsersSuggestionsFactory implements Factory<FacebookUsersSuggestionsRepository> {
  private final FindFriendsInFacebookModule module;

  private final Provider<PrivateApi> privateApiProvider;

  private FindFriendsInFacebookModule_GetFacebookUsersSuggestionsFactory(
      FindFriendsInFacebookModule module,
      Provider<PrivateApi> privateApiProvider) {
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public FacebookUsersSuggestionsRepository get() {
    // A null PrivateApi makes the provide method throw IllegalArgumentException before this check
    // runs; checkNotNull itself fires only if that method returns null.
    return Preconditions.checkNotNull(
        FindFriendsInFacebookModule.provideFacebookUsersSuggestionsRepository(privateApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookUsersSuggestionsRepository> create(
      FindFriendsInFacebookModule module,
      Provider<PrivateApi> privateApiProvider) {
    return new FindFriendsInFacebookModule_GetFacebookUsersSuggestionsFactory(module, privateApiProvider);
  }
}
