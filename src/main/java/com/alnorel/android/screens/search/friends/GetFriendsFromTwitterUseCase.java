/*
 * Declares a Twitter-friends use case over PrivateNetworkUseCase, producing a list of UserProfile;
 * it overrides only the observable builder.
 */
package com.alnorel.android.screens.search.friends;

import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.screens.PrivateNetworkUseCase;

import java.util.List;

import rx.Observable;

class GetFriendsFromTwitterUseCase extends PrivateNetworkUseCase<List<UserProfile>> {
    @Override
    protected Observable<List<UserProfile>> buildUseCaseObservable() {
        return null;
    }
}
