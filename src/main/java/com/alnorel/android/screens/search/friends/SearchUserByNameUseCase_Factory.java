/*
 * Builds SearchUserByNameUseCase instances: create stores a members injector and providers for the
 * repository and mapper, and each get() constructs a new use case from fresh provider values and
 * then injects its remaining members.
 */
package com.alnorel.android.screens.search.friends;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.old.ISearchUserByNameRepository;

import javax.inject.Provider;

public final class SearchUserByNameUseCase_Factory implements Factory<SearchUserByNameUseCase> {
    private static final boolean $assertionsOff;
    private final MembersInjector<SearchUserByNameUseCase> membersInjector;
    private final Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider;
    private final Provider<ISearchUserByNameRepository> repositoryProvider;

    private SearchUserByNameUseCase_Factory(final MembersInjector<SearchUserByNameUseCase> membersInjector, final Provider<ISearchUserByNameRepository> repositoryProvider, final Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider) {
        // These null checks run only while the flag is false; the static block sets it true, so
        // they are skipped.
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
        if (!$assertionsOff && mapperProvider == null) {
            throw new AssertionError();
        }
        this.mapperProvider = mapperProvider;
    }

    public static Factory<SearchUserByNameUseCase> create(final MembersInjector<SearchUserByNameUseCase> membersInjector, final Provider<ISearchUserByNameRepository> repositoryProvider, final Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider) {
        return new SearchUserByNameUseCase_Factory(membersInjector, repositoryProvider, mapperProvider);
    }

    @Override
    public final SearchUserByNameUseCase get() {
        // Constructor arguments come from the providers; this factory caches nothing, so each call
        // returns a distinct instance.
        var instance = new SearchUserByNameUseCase(this.repositoryProvider.get(), this.mapperProvider.get());
        // Member injection follows construction because it needs the built object; it fills the
        // injectable fields and methods that the constructor does not set.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    static {
        $assertionsOff = true;
    }
}
