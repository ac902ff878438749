/*
 * Drives Google sign-in through a GoogleApiClient with the Plus API, then fetches an OAuth token
 * on a background task. When the client is connected, signIn fetches the token at once; otherwise
 * it starts the resolution stored from the last connection failure. That resolution returns
 * through onActivityResult, which reconnects, and onConnected then fetches the token if the result
 * was OK. The flags isResolving, signInPending and tokenRequested carry this state across the
 * callbacks, and client must be set, as buildClient does, before connect or signIn.
 */
package com.alnorel.android.domain.social;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.plus.Plus;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.io.IOException;

public class GooglePlusHelperImpl
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        GoogleHelperInterface {

    /**
     * This request code is given to startResolutionForResult, and onActivityResult handles only
     * results that carry it.
     */
    private static final int SIGN_IN_REQUEST_CODE = 8450;

    /**
     * buildClient reads fragment and scopes, and each buildClient call replaces client.
     */
    Fragment fragment;
    Scope [] scopes;
    GoogleApiClient client;

    /**
     * Passed to the error dialog; it is set only after a sign-in resolution comes back not OK, so
     * it stays 0 until then.
     */
    private int lastRequestCode;
    private LoginCallback loginCallback;
    /**
     * Holds the last failure that had a resolution, for resolveSignInError; it is not cleared
     * after use.
     */
    private ConnectionResult connectionResult;

    /**
     * isResolving is true while a resolution activity is open, signInPending marks a sign-in that
     * was asked for and has not yet connected, and tokenRequested means the resolution succeeded
     * and the token should be fetched on the next connect.
     */
    private boolean isResolving;
    private boolean signInPending;
    private boolean tokenRequested;

    @Override
    public final void connect() {
        client.connect();
    }

    @Override
    public final void disconnect() {
        // Only a connected client is disconnected; a client that is still connecting is left
        // alone.
        if(client.isConnected()){
            client.disconnect();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {
        final String logTag = "GooglePlusHelperImpl";
        Logger.debug(LogScopes.SOCIAL, logTag, "onActivityResult: " + requestCode + " | " + responseCode);
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            // On an OK result the token fetch is deferred to onConnected; otherwise the pending
            // sign-in is dropped. In both cases the client reconnects unless it is already
            // connecting.
            if (responseCode == Activity.RESULT_OK) {
                tokenRequested = true;
            } else {
                lastRequestCode = requestCode;
                signInPending = false;
            }

            isResolving = false;
            if (!client.isConnecting()) {
                client.connect();
            }
        }
    }

    @Override
    public final void signIn() {
        final String logTag = "GooglePlusHelperImpl";
        Logger.debug(LogScopes.SOCIAL, logTag, "signIn isConnected: " + client.isConnected());
        Logger.debug(LogScopes.SOCIAL, logTag, "signIn isConnecting: " + client.isConnecting());
        signInPending = true;
        // If the client is already connected, the token is fetched now. Otherwise the stored
        // resolution is tried; if no failure has been stored yet, nothing happens here and sign-in
        // continues once onConnectionFailed sees signInPending.
        if (client.isConnected()) {
            getToken();
        } else {
            resolveSignInError();
        }
    }

    private void getToken(){
        // The task takes no input, so it is given an empty varargs array.
        final Void[] voids = new Void[0];
        new GetTokenTask().execute(voids);
    }

    //BEGIN Google Api Client lifecycle
    @Override
    public final void onConnected(Bundle bundle) {
        Logger.debug(LogScopes.SOCIAL, "GooglePlusHelperImpl", "onConnected");
        // A successful connection clears the pending sign-in; the token is fetched here only after
        // a resolution returned OK, because signIn on a connected client fetches it directly.
        signInPending = false;
        if (tokenRequested){
            tokenRequested = false;
            getToken();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Logger.debug(LogScopes.SOCIAL, "GooglePlusHelperImpl", "onConnectionSuspended");
        // Reconnects right away after any suspension.
        client.connect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        Logger.debug(LogScopes.SOCIAL, "GooglePlusHelperImpl", "onConnectionFailed: " + result);
        // A failure without a resolution shows the platform error dialog on the fragment's
        // activity and returns, leaving the stored failure as it was.
        if (!result.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(
                    result.getErrorCode(),
                    (Activity) fragment.getActivity(),
                    lastRequestCode,
                    (DialogInterface.OnCancelListener) null
            ).show();
            return;
        }
        // Failures that arrive while a resolution is open are ignored; otherwise the failure is
        // stored and, if a sign-in is waiting, resolved at once.
        if (!isResolving) {
            connectionResult = result;
            if (signInPending) {
                resolveSignInError();
            }
        }
    }
    //END Google Api Client lifecycle

    private void resolveSignInError() {
        // Does nothing unless a resolvable failure has been stored.
        if (connectionResult != null && connectionResult.hasResolution()) {
            try {
                // The flag is set before launching, so failures that arrive meanwhile are not
                // acted on.
                isResolving = true;
                connectionResult.startResolutionForResult(fragment.getActivity(), SIGN_IN_REQUEST_CODE);
                final String logTag = "GooglePlusHelperImpl";
                Logger.debug(LogScopes.SOCIAL, logTag, "Google sign in error resolved");
            } catch (IntentSender.SendIntentException exception) {
                final String logTag = "GooglePlusHelperImpl";
                Logger.error(LogScopes.SOCIAL, logTag, "Google sign in error can't be solved", exception);
                // If the resolution cannot start, the flag is reset and the client reconnects.
                isResolving = false;
                client.connect();
            }
        }
    }

    /**
     * Builds a new Google API client with the Plus API and the configured scopes.
     */
    void buildClient() {
        final GoogleApiClient.Builder builder =
                new GoogleApiClient.Builder(fragment.getActivity())
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this);
        builder.addApi(
                Plus.API,
                new Plus.PlusOptions.Builder().build()
        );
        // Every scope must be non-null; a null entry throws from checkNotNull before build,
        // leaving the previous client in place.
        for (Scope scope : scopes) {
            Preconditions.checkNotNull(scope, "Scope must not be null");
            builder.addScope(scope);
        }
        client = builder.build();
    }

    /**
     * Fetches the token off the main thread. onPostExecute forwards only non-null tokens, so a
     * failed fetch ends with the onError call that fetchToken makes from the background thread.
     */
    private class GetTokenTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return fetchToken();
        }

        @Override
        protected void onPostExecute(String token) {
            final String logTag = "GooglePlusHelperImpl";
            Logger.debug(LogScopes.SOCIAL, logTag, "Access token retrieved");
            if (loginCallback != null && token != null) {
                loginCallback.onSuccess(token);
            }
        }

        private String fetchToken(){
            String token;
            try {
                // Requests a token for the connected account, with the Plus login scope prefixed
                // by oauth2:, which is the scope-string form GoogleAuthUtil expects.
                token = GoogleAuthUtil.getToken(
                        fragment.getActivity(),
                        Plus.AccountApi.getAccountName(client),
                        "oauth2:" + Plus.SCOPE_PLUS_LOGIN.toString()
                );
            } catch (IOException | GoogleAuthException exception) {
                final String logTag = "GooglePlusHelperImpl";
                Logger.error(LogScopes.SOCIAL, logTag, "Fail to get Google Auth token", exception);
                if (loginCallback != null) {
                    loginCallback.onError(exception);
                }
                token = null;
            }
            return token;
        }
    }
}
