/*
 * Wraps PrivateApi's people search and unwraps each reply to a list of profiles. A null reply or
 * null data turns into an empty list rather than null.
 */
package com.alnorel.android.repositories.old;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Searches users by name through the old API's users/search and hands on the found profiles.
 */
public class SearchUserByNameRepository implements ISearchUserByNameRepository {

    private final PrivateApi api;

    /**
     * A null api fails here, and the field is final, so searchUsersByName can use it without
     * checks.
     */
    public SearchUserByNameRepository(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<BasicUserProfile>> searchUsersByName(String name) {
        // Only null is rejected, at call time and not through the Observable; an empty name still
        // goes to the API.
        if (name == null) {
            throw new IllegalArgumentException("name shouldn't be null");
        }
        return api.searchPeopleByName(name)
                .map(new Func1<ResponseWrapper<List<BasicUserProfile>>, List<BasicUserProfile>>() {
                    @Override
                    public List<BasicUserProfile> call(ResponseWrapper<List<BasicUserProfile>> response) {
                        // The empty list is immutable, so a caller must copy it before adding to
                        // it.
                        return response == null || response.data == null
                                ? Collections.<BasicUserProfile>emptyList() : response.data;
                    }
                });
    }
}
