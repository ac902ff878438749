/*
 * Dagger factory that builds FindFriendsInContactsUseCase. Each get call pulls the three
 * dependencies from their providers, passes them to the constructor, then lets the members
 * injector fill the new object's injectable members. Nothing is cached here, so every call returns
 * a new use case. Because the constructor is private, create is the only way to obtain the
 * factory.
 */
package com.alnorel.android.screens.users.find;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.ContactsRepository;
import com.alnorel.android.repositories.ContactsSuggestionsRepository;

import javax.inject.Provider;

public final class FindFriendsInContactsUseCase_Factory implements Factory<FindFriendsInContactsUseCase> {
  private final MembersInjector<FindFriendsInContactsUseCase> membersInjector;

  private final Provider<ContactsSuggestionsRepository> suggestionsRepositoryProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider;

  private FindFriendsInContactsUseCase_Factory(
      MembersInjector<FindFriendsInContactsUseCase> membersInjector,
      Provider<ContactsSuggestionsRepository> suggestionsRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert suggestionsRepositoryProvider != null;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
    assert contactsRepositoryProvider != null;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FindFriendsInContactsUseCase get() {
    // If any provider returns null, the use case constructor throws IllegalArgumentException
    // before member injection happens.
    var instance = new FindFriendsInContactsUseCase(suggestionsRepositoryProvider.get(), contactsRepositoryProvider.get(), mapperProvider.get());
    // Members are injected only after the constructor has validated its arguments, on the same
    // instance that is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FindFriendsInContactsUseCase> create(
      MembersInjector<FindFriendsInContactsUseCase> membersInjector,
      Provider<ContactsSuggestionsRepository> suggestionsRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider) {
    return new FindFriendsInContactsUseCase_Factory(
        membersInjector,
        suggestionsRepositoryProvider,
        contactsRepositoryProvider,
        mapperProvider);
  }
}
