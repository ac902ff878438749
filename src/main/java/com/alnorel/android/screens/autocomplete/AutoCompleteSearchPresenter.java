/*
 * Autocomplete search source: AutoCompleteFacade calls searchUsers2 after '@' and searchHashtags2
 * after '#', and both may throw.
 */
package com.alnorel.android.screens.autocomplete;

import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.UserModel;

import java.util.List;

public interface AutoCompleteSearchPresenter {
    List<UserModel> searchUsers2(String query) throws Throwable;
    List<HashtagModel> searchHashtags2(String hashtag) throws Throwable;
}
