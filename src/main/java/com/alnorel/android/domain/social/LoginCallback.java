/*
 * Receives either the sign-in ID token or the error that ended sign-in.
 */
package com.alnorel.android.domain.social;

public interface LoginCallback {

    void onTokenReceived(String token);

    void onError(Exception ex);

}
