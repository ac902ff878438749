/*
 * Drives Google sign-in for a fragment. It builds an API client that requests the email and an ID
 * token for the given client id, opens the account picker, and hands the resulting ID token or an
 * error to a LoginCallback. A sign-in or sign-out call made while the client is not connected
 * starts a connection and is stored as a single pending action, which onConnected runs once. The
 * fragment is held weakly, so UI steps are skipped once it is gone. The host must forward
 * onActivityResult so that sign-in and resolution results arrive here, and connect and release
 * bracket the helper's use.
 */
package com.alnorel.android.domain.social;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.auth.api.Auth;
import com.symetec.PlottLogger;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.alnorel.android.R;

import java.lang.ref.WeakReference;

public class GoogleHelperImpl implements GoogleHelperInterface, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG_LOG = "GoogleHelperImpl";
    /**
     * Request codes tell onActivityResult whether an incoming result is a sign-in result or a
     * connection-resolution result.
     */
    private static final int REQUEST_CODE_SIGN_IN = 9450;
    private static final int REQUEST_CODE_RESOLVE = 9451;

    /**
     * Weak, so the helper does not keep a destroyed fragment alive. Every UI step checks it for
     * null first.
     */
    private final WeakReference<Fragment> fragmentRef;
    private final LoginCallback callback;
    private final GoogleApiClient apiClient;
    private final GoogleApiAvailability availability;

    /**
     * Only one deferred call is held: a later call before connection replaces it, and release
     * clears it.
     */
    @Nullable
    private Runnable pendingAction;

    /**
     * The API client is bound to the fragment's activity as read once here.
     */
    public GoogleHelperImpl(@NonNull String clientId, @NonNull Fragment fragment, @NonNull LoginCallback callback) {
        fragmentRef = new WeakReference<>(fragment);

        this.callback = callback;

        GoogleSignInOptions options = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(clientId)
                .build();

        apiClient = new GoogleApiClient.Builder(fragment.getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();

        availability = GoogleApiAvailability.getInstance();
    }

    @Override
    public void connect() {
        // The listeners are registered here rather than in the constructor, so onConnected replays
        // pendingAction only after connect has been called.
        apiClient.registerConnectionCallbacks(this);
        apiClient.registerConnectionFailedListener(this);

        apiClient.connect();
    }

    @Override
    public void release() {
        // Dropped so that a stored sign-in or sign-out cannot run on a later connection.
        pendingAction = null;
        apiClient.unregisterConnectionCallbacks(this);
        apiClient.unregisterConnectionFailedListener(this);

        apiClient.disconnect();
    }

    @Override
    public void signIn() {
        // While disconnected, the method starts a connection and queues itself, so onConnected
        // re-enters it and reaches the sign-out-then-picker path.
        if (!apiClient.isConnected()) {
            PlottLogger.warn(TAG_LOG, "signInClicked: Google client is not ready");

            apiClient.connect();
            pendingAction = this::signIn;
            return;
        }

        PlottLogger.debug(TAG_LOG, "signInClicked");

        // Sign out first so that the account chooser is shown again
        Auth.GoogleSignInApi.signOut(apiClient)
                .setResultCallback(new SignInResultCallback());
    }

    /**
     * With onConnect false, a disconnected client makes this a logged no-op. With true, it
     * connects and defers signOutOnConnect, which passes false so the deferred call cannot queue
     * yet another connect.
     */
    @Override
    public void signOut(boolean onConnect) {
        if (!apiClient.isConnected()) {
            PlottLogger.warn(TAG_LOG, "signInClicked: Google client is not ready");

            if (onConnect) {
                apiClient.connect();
                pendingAction = this::signOutOnConnect;
            }

            return;
        }

        PlottLogger.debug(TAG_LOG, "signOut");

        // The sign-out status is only logged, and LoginCallback is not told.
        Auth.GoogleSignInApi.signOut(apiClient)
                .setResultCallback(GoogleHelperImpl::logSignOutStatus);
    }

    private void signOutOnConnect() {
        signOut(false);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        PlottLogger.info(TAG_LOG, "Google client connected: " + bundle);

        // Runs at most one deferred call per connection, then forgets it.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        PlottLogger.info(TAG_LOG, "Google client connection suspended: " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        PlottLogger.warn(TAG_LOG, "Google client connection failed: [" + result.getErrorCode() + "] " + result.getErrorMessage());

        // Without the fragment there is no activity to host a dialog, so the failure is only
        // logged.
        Fragment f = fragmentRef.get();
        if (f == null) {
            return;
        }

        // A resolvable failure launches the resolution flow. Its result comes back under
        // REQUEST_CODE_RESOLVE, and onActivityResult then reconnects.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(f.getActivity(), REQUEST_CODE_RESOLVE);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution cannot be launched, this is only logged: the client stays
                // disconnected and no callback is told.
                PlottLogger.errorWithThrowable(TAG_LOG,
                        new IllegalStateException("Fail to resolve Google connection issue", e),
                        "Fail to resolve Google connection issue");
            }
        } else {
            // Otherwise the platform error dialog is shown with the same request code.
            availability.getErrorDialog(f.getActivity(), result.getErrorCode(), REQUEST_CODE_RESOLVE).show();
        }
    }

    /**
     * The result code is ignored, so a resolve result reconnects whatever the user chose. Any
     * other request code is dropped.
     */
    @Nullable
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SIGN_IN:
                // Every sign-in result goes through handleSignInResult, the only place
                // LoginCallback is invoked.
                handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
                break;
            case REQUEST_CODE_RESOLVE:
                apiClient.connect();
                break;
        }
    }

    /**
     * A null result or null status reports an error only while the fragment still exists. A
     * cancelled sign-in, or a success without an account, is only logged, and the callback is not
     * called.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        // Success needs a non-null result and status, a success flag and an account; only then is
        // the token delivered.
        if (result == null ||
                result.getStatus() == null ||
                !result.isSuccess() ||
                result.getSignInAccount() == null) {

            if (result == null) {
                PlottLogger.warn(TAG_LOG, "handleSignInResult error: result == null");

                Fragment f = fragmentRef.get();
                if (f != null) {
                    callback.onError(new Exception(f.getString(R.string.auth_social_garbage_response)));
                }
            } else if (result.getStatus() == null) {
                PlottLogger.warn(TAG_LOG, "handleSignInResult error: result.getStatus() == null");

                Fragment f = fragmentRef.get();
                if (f != null) {
                    callback.onError(new Exception(f.getString(R.string.auth_social_garbage_response)));
                }
            } else if ((result.isSuccess() || result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
                    && result.getSignInAccount() == null) {
                PlottLogger.warn(TAG_LOG, "handleSignInResult error: result.getSignInAccount() == null");
            } else {
                // Reached for an unsuccessful status other than a cancellation without an account.
                // The status's string form becomes the exception message.
                PlottLogger.warn(TAG_LOG, "handleSignInResult error: " + result.getStatus());
                callback.onError(new Exception(result.getStatus().toString()));
            }
        } else {
            if (callback != null) {
                // The callback receives the ID token requested through requestIdToken in the
                // constructor.
                callback.onTokenReceived(result.getSignInAccount().getIdToken());
            }
        }
    }

    /**
     * Target of the sign-out result callback method reference; it only logs.
     */
    private static void logSignOutStatus(Status status) {
        PlottLogger.info(TAG_LOG, "signOut: " + status);
    }

    /**
     * Completes signIn: once the preceding sign-out finishes, whatever its status, it opens the
     * picker from the fragment. The picker's result returns to the fragment under
     * REQUEST_CODE_SIGN_IN, and the fragment must forward it here.
     */
    private class SignInResultCallback implements ResultCallback<Status> {
        @Override
        public void onResult(@NonNull Status status) {
            PlottLogger.info(TAG_LOG, "signInClicked: " + status);

            Fragment f = fragmentRef.get();
            if (f != null) {
                Intent intent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
                f.startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
            }
        }
    }

}
