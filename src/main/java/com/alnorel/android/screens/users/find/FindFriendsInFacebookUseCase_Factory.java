/*
 * Builds FindFriendsInFacebookUseCase instances: get() pulls a repository and a
 * profile-to-UserModel mapper from their providers, constructs the use case, and then runs member
 * injection on it. Instances come only through the static create method, since the constructor is
 * private.
 */
package com.alnorel.android.screens.users.find;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.FacebookUsersSuggestionsRepository;

import javax.inject.Provider;

public final class FindFriendsInFacebookUseCase_Factory implements Factory<FindFriendsInFacebookUseCase> {
  private final MembersInjector<FindFriendsInFacebookUseCase> membersInjector;

  private final Provider<FacebookUsersSuggestionsRepository> suggestionsRepositoryProvider;

  private final Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider;

  /**
   * The asserts are active only with JVM assertions enabled; the use case constructor throws
   * IllegalArgumentException for a null repository or mapper either way.
   */
  private FindFriendsInFacebookUseCase_Factory(MembersInjector<FindFriendsInFacebookUseCase> membersInjector, Provider<FacebookUsersSuggestionsRepository> suggestionsRepositoryProvider, Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert suggestionsRepositoryProvider != null;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FindFriendsInFacebookUseCase get() {  
    // Member injection follows construction, so the constructor's null checks run first.
    var instance = new FindFriendsInFacebookUseCase(suggestionsRepositoryProvider.get(), mapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FindFriendsInFacebookUseCase> create(MembersInjector<FindFriendsInFacebookUseCase> membersInjector, Provider<FacebookUsersSuggestionsRepository> suggestionsRepositoryProvider, Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider) {  
    return new FindFriendsInFacebookUseCase_Factory(membersInjector, suggestionsRepositoryProvider, mapperProvider);
  }
}
