/*
 * Holds one search's users, cubes and hashtags. SearchUseCase's zip builds it and SearchPresenter
 * reads it.
 */
package com.alnorel.android.screens.search;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.UserModel;

import java.util.List;

class SearchResultsModel {
    /**
     * The lists may be empty but never null, so readers call isEmpty without checks. They are
     * stored as given, not copied.
     */
    final List<UserModel> users;
    final List<CubeModel> cubes;
    final List<HashtagModel> hashtags;

    SearchResultsModel(List<UserModel> userList,
                       List<CubeModel> cubes,
                       List<HashtagModel> hashtags) {
        // A null argument throws IllegalArgumentException naming that list; inside the search zip
        // this reaches the subscriber's onError.
        if (userList == null) {
            throw new IllegalArgumentException("userList shouldn't be null");
        }
        if (cubes == null) {
            throw new IllegalArgumentException("cubes shouldn't be null");
        }
        if (hashtags == null) {
            throw new IllegalArgumentException("hashtags shouldn't be null");
        }
        this.users = userList;
        this.cubes = cubes;
        this.hashtags = hashtags;
    }
}
