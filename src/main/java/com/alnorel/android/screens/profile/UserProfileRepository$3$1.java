/*
 * Captures the generic type ResponseWrapper<UserProfile> as a Gson TypeToken, so the cache read in
 * UserProfileRepository$3 can restore the wrapper with its UserProfile payload.
 */
package com.alnorel.android.screens.profile;

import com.google.gson.reflect.TypeToken;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.user.UserProfile;

class UserProfileRepository$3$1 extends TypeToken<ResponseWrapper<UserProfile>> {
    final UserProfileRepository$3 this$0;
    
    UserProfileRepository$3$1(UserProfileRepository$3 userprofilerepository$3)
    {
        super();
        this$0 = userprofilerepository$3;
    }
}
