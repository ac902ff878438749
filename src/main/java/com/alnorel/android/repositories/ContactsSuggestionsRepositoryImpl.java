/*
 * Looks up platform user profiles that match a list of emails. getSuggestions wraps the list in an
 * Observable and flatMaps it through MapEmailsToSuggestionRequestFunc1. That function builds one
 * ContactsSuggestionsRequest, calls PrivateApi and unwraps the response with UnWrapperFunc1. None
 * of this runs until the result is subscribed to.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.request.ContactsSuggestionsRequest;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContactsSuggestionsRepositoryImpl implements ContactsSuggestionsRepository {
    private final PrivateApi api;
    private final Func1<List<String>, Observable<List<BasicUserProfile>>> emailsToSuggestions =
            new MapEmailsToSuggestionRequestFunc1();

    public ContactsSuggestionsRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<BasicUserProfile>> getSuggestions(List<String> emails) {
        return Observable.just(emails)
                .flatMap(emailsToSuggestions);
    }

    private class MapEmailsToSuggestionRequestFunc1 implements Func1<List<String>, Observable<List<BasicUserProfile>>> {
        @Override
        public Observable<List<BasicUserProfile>> call(List<String> emails) {
            // An empty list short-circuits to an empty result with no network call. A null list
            // fails here with a NullPointerException, delivered as onError.
            if (emails.isEmpty()) {
                return Observable.just(Collections.<BasicUserProfile>emptyList());
            }
            final ContactsSuggestionsRequest request = new ContactsSuggestionsRequest(emails);
            return api.searchFriendsInContacts(request)
                    .map(new UnWrapperFunc1());
        }
    }

    private class UnWrapperFunc1 implements Func1<ResponseWrapper<List<BasicUserProfile>>, List<BasicUserProfile>> {
        @Override
        public List<BasicUserProfile> call(ResponseWrapper<List<BasicUserProfile>> responseWrapper) {
            // Returns data unchanged, so a null payload is emitted as a null list.
            return responseWrapper.data;
        }
    }
}
