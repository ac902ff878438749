/*
 * Turns a Facebook access token into an Observable list of suggested user profiles.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.user.BasicUserProfile;

import java.util.List;

import rx.Observable;

public interface FacebookUsersSuggestionsRepository {
    Observable<List<BasicUserProfile>> searchFriendsInFacebook(String fbAccessToken);
}
