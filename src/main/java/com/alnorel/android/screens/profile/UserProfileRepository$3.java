/*
 * Func0 that reads the cached response for the current user's profile under KEY_MY_PROFILE, using
 * UserProfileRepository$3$1 as the type token.
 */
package com.alnorel.android.screens.profile;

import com.alnorel.android.model.entity.ResponseWrapper;

import rx.Observable;
import rx.functions.Func0;

class UserProfileRepository$3
    implements Func0
{

    UserProfileRepository this$0;

    UserProfileRepository$3(UserProfileRepository repository)
    {
        this$0 = repository;
    }

    @Override
    public Object call()
    {
        ResponseWrapper wrapper = this$0.cacheManager.get("KEY_MY_PROFILE", new UserProfileRepository$3$1(this));
        // A cache miss gives an empty Observable that completes without emitting anything. A hit
        // emits the wrapper's data once.
        if (wrapper == null)
        {
            return Observable.empty();
        } else
        {
            return Observable.just(wrapper.data);
        }
    }
}
