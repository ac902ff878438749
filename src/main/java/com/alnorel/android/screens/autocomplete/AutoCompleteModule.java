/*
 * Supplies the objects that autocomplete search needs, scoped per activity. These are a user
 * search repository and a hashtag repository built on PrivateApi, plus a use case for each that
 * pairs its repository with a mapper to UserModel or HashtagModel. Every method rejects null
 * inputs with IllegalArgumentException. The static methods are called from the matching factory
 * classes.
 */
package com.alnorel.android.screens.autocomplete;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.repositories.HashtagsRepositoryImpl;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;

public class AutoCompleteModule {

    @PerActivity
    static SearchUserByNameRepository provideSearchUserByNameRepository(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        return new SearchUserByNameRepository(privateApi);
    }

    @PerActivity
    static SearchUserByUsernameUseCase provideSearchUserByUsernameUseCase(SearchUserByNameRepository searchUserByNameRepository, Mapper<BasicUserProfile, UserModel> userModelMapper) {
        if (searchUserByNameRepository == null) {
            throw new IllegalArgumentException("searchUserByNameRepository shouldn't be null");
        }
        if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper shouldn't be null");
        }
        return new SearchUserByUsernameUseCase(searchUserByNameRepository, userModelMapper);
    }

    @PerActivity
    static HashtagsRepository provideHashtagsRepository(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        return new HashtagsRepositoryImpl(privateApi);
    }

    @PerActivity
    static SearchHashtagUseCase provideSearchHashtagUseCase(HashtagsRepository hashtagsRepository, Mapper<Hashtag, HashtagModel> hashtagModelMapper) {
        if (hashtagsRepository == null) {
            throw new IllegalArgumentException("hashtagsRepository shouldn't be null");
        }
        if (hashtagModelMapper == null) {
            throw new IllegalArgumentException("hashtagModelMapper shouldn't be null");
        }
        return new SearchHashtagUseCase(hashtagsRepository, hashtagModelMapper);
    }
}
