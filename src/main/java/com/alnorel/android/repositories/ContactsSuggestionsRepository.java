package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.user.BasicUserProfile;

import java.util.List;

import rx.Observable;

/**
 * The implementation emits an empty list and skips the request when emails is empty.
 */
public interface ContactsSuggestionsRepository {
    /**
     * Will perform api call and find cube platform user accounts registered using provided emails
     * @param emails {@link List} of emails used in cube platform user accounts
     * @return {@link Observable} emited {@link List} of {@link BasicUserProfile} registered
     */
    Observable<List<BasicUserProfile>> getSuggestions(List<String> emails);
}
