/*
 * Wraps a Facebook access token in a FacebookSuggestionsRequest, sends it through PrivateApi and
 * maps the wrapped response down to its profile list. The token is passed on without any check, so
 * a null or empty value reaches the request as given.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.request.FacebookSuggestionsRequest;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FacebookUsersSuggestionsRepositoryImpl implements FacebookUsersSuggestionsRepository {

    private final Func1<ResponseWrapper<List<BasicUserProfile>>, List<BasicUserProfile>> unwrapper = new UnWrapperFunc1();
    private final PrivateApi api;

    public FacebookUsersSuggestionsRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<BasicUserProfile>> searchFriendsInFacebook(String fbAccessToken) {
        return api.searchFriendsInFacebook(new FacebookSuggestionsRequest(fbAccessToken))
                .map(unwrapper);
    }

    /**
     * Static nested class, so it holds no reference to the repository; it returns the data field
     * as is, so a null data field is emitted as null.
     */
    private static class UnWrapperFunc1 implements Func1<ResponseWrapper<List<BasicUserProfile>>, List<BasicUserProfile>> {
        @Override
        public List<BasicUserProfile> call(ResponseWrapper<List<BasicUserProfile>> listResponseWrapper) {
            return listResponseWrapper.data;
        }
    }
}
