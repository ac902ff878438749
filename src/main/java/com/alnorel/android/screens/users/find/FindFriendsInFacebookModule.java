/*
 * Static provider methods for the Facebook screen. One builds the suggestions repository from the
 * PrivateApi, and the others expose concrete classes under the interface types the screen asks
 * for. Each is marked @PerActivity and is called through its generated factory.
 */
package com.alnorel.android.screens.users.find;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FacebookUsersSuggestionsRepository;
import com.alnorel.android.repositories.FacebookUsersSuggestionsRepositoryImpl;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

class FindFriendsInFacebookModule {

    @PerActivity
    static FacebookUsersSuggestionsRepository provideFacebookUsersSuggestionsRepository(PrivateApi privateApi) {
        // A null PrivateApi fails here with IllegalArgumentException rather than when the
        // repository is first used.
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        return new FacebookUsersSuggestionsRepositoryImpl(privateApi);
    }

    @PerActivity
    static FindFriendsInFacebookContract.Presenter providePresenter(FindFriendsInFacebookPresenter presenter) {
        return presenter;
    }

    @PerActivity
    static ErrorHandler provideErrorHandler(FindFriendsErrorHandler findFriendsErrorHandler) {
        return findFriendsErrorHandler;
    }

    @PerActivity
    static IFollowStatusRepository provideFollowStatusRepository(FollowStatusRepository followStatusRepository) {
        return followStatusRepository;
    }
}
