/*
 * Provides static helpers over the Facebook SDK for logging in with publish permissions, checking
 * the current access token, and sharing links or photos. logIn creates a CallbackManager held in a
 * static field. The host must forward its activity results to onActivityResult so the SDK can
 * deliver the login result, which reaches the caller's LoginCallback through an adapter that also
 * clears that field. Sharing goes through ShareApi, with a separate adapter that maps SDK outcomes
 * onto ShareCallback.
 */
package com.alnorel.android.domain.social;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

import java.util.Arrays;
import java.util.Set;

public class FacebookHelper {

    private static final String[] readPermissions =
            new String[] {"basic_info", "email", "user_birthday", "user_location"};
    private static final String[] publishPermissions =
            new String[] {"publish_actions"};

    /**
     * This is non-null only between logIn and its result; a second logIn before that result
     * replaces the manager registered by the first.
     */
    private static CallbackManager callbackManager;

    /**
     * Does nothing when no login is in progress; otherwise the manager receives every result
     * passed in, whatever its request code.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void logIn(@NonNull Fragment fragment, @NonNull LoginCallback callback) {
        if (fragment == null) {
            throw new IllegalArgumentException("Fragment can't be null");
        }

        if (callback == null) {
            throw new IllegalArgumentException("LoginCallback can't be null");
        }

        // A fresh manager is created for each login and registered with the SDK login manager
        // before the login starts, so the result has a receiver.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookLoginCallbackImpl(callback));
        // Requests only the publish permission set, and the login is launched from the fragment,
        // so its result comes back through that fragment's activity result path.
        LoginManager.getInstance().logInWithPublishPermissions(fragment, Arrays.asList(publishPermissions));
    }

    public static boolean isLoggedIn() {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token object whose token string is empty counts as logged out.
        return accessToken != null && !TextUtils.isEmpty(accessToken.getToken());
    }

    public static boolean hasPublishPermissions() {
        if (!isLoggedIn()) {
            return false;
        }

        // Every entry of publishPermissions must be in the current token's granted set; for
        // example, a token that grants only email returns false.
        final Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
        for (String permission : publishPermissions) {
            if (!permissions.contains(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * postTitle becomes the share quote and may be null; the link is posted through ShareApi, and
     * the outcome is mapped onto the callback.
     */
    public static void shareLink(@NonNull Uri postUri, String postTitle, ShareCallback callback) {
        if (postUri == null) {
            throw new IllegalArgumentException("postUri shouldn't be null");
        }

        ShareApi.share(
                new ShareLinkContent.Builder()
                        .setQuote(postTitle)
                        .setContentUrl(postUri)
                        .build(),
                new ShareFacebookCallbackImpl(callback));
    }

    public static void sharePhoto(@NonNull SharePhotoContent content, ShareCallback callback) {
        if (content == null) {
            throw new IllegalArgumentException("SharePhotoContent can't be null");
        }

        ShareApi.share(content, new ShareFacebookCallbackImpl(callback));
    }

    /**
     * Receives the outcome of logIn: the granted token, an error, or a cancel.
     */
    public interface LoginCallback {
        void onSuccess(@NonNull AccessToken accessToken);
        void onError(@Nullable Exception exception);
        void onCancel();
    };

    /**
     * Adapts the SDK login callback to LoginCallback and clears the static manager on every
     * outcome, so later activity results are not forwarded.
     */
    private static class FacebookLoginCallbackImpl implements FacebookCallback<LoginResult> {


        private final LoginCallback callback;


        private FacebookLoginCallbackImpl(@NonNull LoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            callbackManager = null;
            final AccessToken accessToken = loginResult.getAccessToken();
            loginResult.getRecentlyDeniedPermissions();
            loginResult.getRecentlyGrantedPermissions();
            callback.onSuccess(accessToken);
        }

        @Override
        public void onCancel() {
            callbackManager = null;
            callback.onCancel();
        }

        @Override
        public void onError(FacebookException exception) {
            callbackManager = null;
            callback.onError(exception);
        }
    }

    /**
     * Reports the outcome of a share; success carries no post data.
     */
    public interface ShareCallback {
        void onSuccess();
        void onError(Exception exception);
        void onCancel();
    }

    /**
     * Maps SDK share outcomes one to one onto ShareCallback.
     */
    private static class ShareFacebookCallbackImpl implements FacebookCallback<Sharer.Result> {

        private final ShareCallback callback;

        private ShareFacebookCallbackImpl(@NonNull ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            result.getPostId();
            callback.onSuccess();
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onError(FacebookException e) {
            callback.onError(e);
        }
    }

}
