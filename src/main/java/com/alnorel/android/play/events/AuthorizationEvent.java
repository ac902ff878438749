/*
 * Carries a user id and auth token; isLogin is true only for a positive id with a non-null,
 * non-empty token.
 */
package com.alnorel.android.play.events;

public class AuthorizationEvent {
    public final int userId;
    public final String authToken;

    public AuthorizationEvent(int userId, String authToken) {
        this.userId = userId;
        this.authToken = authToken;
    }

    public boolean isLogin(){
        return userId > 0 && authToken != null && !authToken.isEmpty();
    }
}
