/*
 * Login entry screen that offers email sign-in, email sign-up, and Google and Facebook sign-in,
 * and hands social tokens to the login presenter. The email flows run in EmailLoginActivity,
 * started for a result with request code 951 for sign-in and 159 for sign-up. Result OK from
 * either opens the splash screen and finishes the host activity. Any other result signs out of
 * both social providers. Facebook runs through a hidden LoginButton whose callback gets the access
 * token. Google runs through GoogleHelperImpl, whose sign-in result is unpacked in
 * onActivityResult before reaching the helper's callback. onDestroy detaches the helper from its
 * API client and releases the presenter.
 */
package com.alnorel.android.screens.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.hl.symetec.ClientEventManager;
import com.alnorel.logger.LogScope;
import com.alnorel.logger.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.alnorel.android.R;
import com.alnorel.android.domain.social.GoogleHelperImpl;
import com.alnorel.android.domain.social.LoginCallback;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.ui.splash.SplashActivity;

import java.lang.ref.Reference;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter view for the login screen. Most callbacks about the email form, loading and terms have
 * no effect here.
 */
public class LoginFragment extends BaseFragment
        implements LoginContract.View,
                   View.OnClickListener {

    /**
     * Set to null in onDestroy right after destroy(). It is used by onViewCreated and by the
     * social login callbacks while the fragment is alive.
     */
    @Nullable
    public LoginContract.Presenter presenter;

    /**
     * Read permissions requested by the hidden Facebook button: the public profile and the email
     * address.
     */
    public static final List<String> facebookPermissions = Arrays.asList("public_profile", "email");

    /**
     * Created in onViewCreated. Its callback, fragment reference and API client are also read
     * directly by onActivityResult and onDestroy.
     */
    public GoogleHelperImpl googleHelper;

    /**
     * Builds the login component from the app component and lets it fill this fragment's injected
     * fields.
     */
    @Override
    public void injectDependencies() {
        ((DaggerLoginComponent.LoginComponentImpl) new DaggerLoginComponent.Factory()
                .create(getAppComponent()))
                .injectLoginFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // email
        view.findViewById(R.id.button_login_signup).setOnClickListener(this);
        view.findViewById(R.id.button_login_login).setOnClickListener(this);
        // social
        view.findViewById(R.id.button_login_google).setOnClickListener(this);
        view.findViewById(R.id.button_login_facebook).setOnClickListener(this);
        // The visible Facebook button only forwards clicks to this hidden SDK button, which holds
        // the permissions and the callback. setFragment makes the SDK start its login from this
        // fragment.
        LoginButton loginButton = view.findViewById(R.id.button_login_facebook_hiden);
        loginButton.setFragment(this);
        loginButton.setPermissions(facebookPermissions);
        loginButton.registerCallback(CallbackManager.Factory.create(), new FacebookLoginCallback());
        // google login
        String googleIdToken = getString(R.string.default_web_client_id);
        googleHelper = new GoogleHelperImpl(googleIdToken, this, new GoogleLoginCallback());
        googleHelper.init();
        // set view after init
        presenter.setView(this);
    }

    /**
     * The email buttons open EmailLoginActivity in sign-in or sign-up mode with no prefilled login
     * or password. The request code tells onActivityResult which flow returned.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_login_login:
                startActivityForResult(
                        EmailLoginActivity.createIntent(
                                getContext(),
                                EmailLoginActivity.Type.SIGNIN,
                                null,
                                null
                        ),
                        951);
                break;
            case R.id.button_login_signup:
                startActivityForResult(
                        EmailLoginActivity.createIntent(
                                getContext(),
                                EmailLoginActivity.Type.SIGNUP,
                                null,
                                null
                        ),
                        159);
                break;
            case R.id.button_login_facebook:
                // Clicking the hidden SDK button starts the Facebook login with the permissions
                // set in onViewCreated.
                requireView().findViewById(R.id.button_login_facebook_hiden).performClick();
                break;
            case R.id.button_login_google:
                googleHelper.signIn();
                break;
            default:
                Logger.warn(LogScopes.loginScope, "LoginFragment", "Unknown view click", null);
        }
    }

    @Override
    public void showRegistration(@Nullable LoginPresenter.RegistrationData registrationData) {
        //ignoring
    }

    @Override
    public void onLoginResult(ActionResult login) {
        // ignoring
    }

    @Override
    public void onTermsResult(ActionResult actionResult) {
        //ignoring
    }

    @Override
    public void onCancelled() {
        //ignoring
    }

    @Override
    public void showTermsRequest() {
        //ignoring
    }

    @Override
    public void showMessage(@NonNull String messageId) {
        SnackbarHelper.show(requireView(), messageId);
    }

    @Override
    public void showError(@NonNull String errorMessage, @Nullable Runnable onRetryAction) {
        showMessage(errorMessage);
    }

    @Override
    public void showUsernameError(@Nullable String errorMessage) {
        //ignoring
    }

    @Override
    public void onSignUpResult(@NonNull ActionResult actionResult) {
        // On success, shows the result's message, opens the splash screen and finishes the host
        // activity. On failure, only shows the message.
        if (actionResult.isSucceed()) {
            SnackbarHelper.show(requireView(), actionResult.getMessage());
            startActivity(new Intent(requireActivity(), SplashActivity.class));
            requireActivity().finish();
        } else {
            showMessage(actionResult.getMessage());
        }
    }

    @Override
    public void openEmailLogin(@NonNull String login, @Nullable String password) {
        // Reopens email sign-in with the login and password prefilled. It reuses code 951, so its
        // result takes the sign-in path.
        startActivityForResult(
                EmailLoginActivity.createIntent(
                    getContext(),
                    EmailLoginActivity.Type.SIGNIN,
                    login,
                    password
                ),
                951);
    }

    @Override
    public void showLoading() {
        //ignoring
    }

    @Override
    public void hideLoading() {
        //ignoring
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogScope scope = LogScopes.loginScope;
        Logger.debug(scope, "LoginFragment", "onActivityResult: " + requestCode + " | " + resultCode, null);

        // Both email flows share one rule. RESULT_OK restarts the app at the splash screen. Any
        // other result code logs out of Facebook and signs out of Google.
        if (requestCode == 951 || requestCode == 159) {
            if (resultCode == Activity.RESULT_OK) {
                startActivity(new Intent(requireActivity(), SplashActivity.class));
                requireActivity().finish();
            } else {
                LoginManager.getInstance().logOut();
                googleHelper.signOut();
            }
        } else {
            GoogleHelperImpl helper = googleHelper;
            // Code 9450 carries a Google sign-in result. Its status and account are read from the
            // intent extras and wrapped in a GoogleSignInResult.
            if (requestCode == 9450) {
                // Google sign-in result delivered in the intent extras
                GoogleSignInResult signInResult;
                // A missing intent is treated as an internal error with no account.
                if (data == null) {
                    signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
                } else {
                    Status extraStatus = (Status) data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount extraAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                    // The account alone decides success. With an account, the status is set to
                    // success. Without one, the extra status is used, or an internal error when
                    // that is missing too.
                    if (extraAccount == null) {
                        signInResult = new GoogleSignInResult(null, extraStatus == null ? Status.RESULT_INTERNAL_ERROR : extraStatus);
                    } else {
                        signInResult = new GoogleSignInResult(extraAccount, Status.RESULT_SUCCESS);
                    }
                }
                GoogleSignInAccount account = signInResult.getSignInAccount();
                Status status = signInResult.getStatus();
                LoginCallback callback = helper.callback;
                // Only a successful status together with an account reaches the callback, which
                // receives the account's ID token.
                if (status != null && status.isSuccess() && account != null) {
                    if (callback != null) {
                        callback.onSuccess(account.getIdToken());
                    }
                } else {
                    Reference fragmentRef = helper.fragmentRef;
                    // With no status, the error text comes from a resource read through the
                    // helper's fragment reference. It is sent only if that fragment still exists.
                    if (status == null) {
                        Logger.warn(scope, "GoogleHelperImpl", "handleSignInResult error: result.getStatus() == null", null);
                        Fragment fragment = (Fragment) fragmentRef.get();
                        if (fragment != null) {
                            callback.onError(new Exception(fragment.getString(2131953363)));
                        }
                    } else if (account == null) {
                        Logger.warn(scope, "GoogleHelperImpl", "handleSignInResult error: result.getSignInAccount() == null",
                                null);
                    } else {
                        // Any other failure passes the status text to the helper callback's
                        // onError.
                        Logger.warn(scope, "GoogleHelperImpl", "handleSignInResult error: " + status.toString(), null);
                        callback.onError(new Exception(status.toString()));
                    }
                }
            } else if (requestCode == 9451) {
                // Code 9451 reconnects the helper's API client.
                helper.apiClient.connect();
            }
            // Every non-email result is also passed on to the base implementation.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Unhooks the helper in order: clears its host, removes its connection-failed listener,
        // removes it from the event manager's connection callbacks under the manager's lock, then
        // disconnects the client. Only then is the presenter destroyed and dropped.
        Logger.debug(LogScopes.loginScope, "LoginFragment", "onDestroy", null);
        // detach the Google helper from the API client before disconnecting
        GoogleHelperImpl helper = googleHelper;
        helper.host = null;
        helper.apiClient.unregisterConnectionFailedListener(helper);
        ClientEventManager eventManager = helper.apiClient.eventManager;
        synchronized (eventManager.lock) {
            // If a dispatch is in progress, the removed helper is also added to removedCallbacks.
            // A helper that was not registered only logs a warning.
            if (!eventManager.connectionCallbacks.remove(helper)) {
                Log.w("GmsClientEvents", "unregisterConnectionCallbacks(): listener " + helper + " not found");
            } else if (eventManager.dispatching) {
                eventManager.removedCallbacks.add(helper);
            }
        }
        helper.apiClient.disconnect();
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    /**
     * Passes the Google ID token to the presenter. Any exception from that call goes through
     * onError just like a failed sign-in.
     */
    public class GoogleLoginCallback implements LoginCallback {
        @Override
        public void onSuccess(String token) {
            try {
                presenter.loginWithSocial(LoginContract.LoginType.GOOGLE, token);
            } catch (Exception error) {
                onError(error);
            }
        }

        @Override
        public void onError(Exception error) {
            Logger.error(LogScopes.loginScope, "LoginFragment", "Google login failed", error);
            showMessage(error.getMessage());
        }
    }

    /**
     * Receives the hidden Facebook button's outcome. A cancel does nothing. Errors are logged and
     * shown only when they carry a message.
     */
    public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult result) {
            try {
                // The access token string from the login result is sent to the presenter as the
                // social token.
                presenter.loginWithSocial(LoginContract.LoginType.FACEBOOK, result.getAccessToken().getToken());
            } catch (Exception error) {
                Logger.error(LogScopes.loginScope, "LoginFragment", "Facebook login failed", error);
                if (error.getMessage() != null) showMessage(error.getMessage());
            }
        }

        @Override
        public void onCancel() {
            // ignore
        }

        @Override
        public void onError(@NonNull FacebookException error) {
            Logger.error(LogScopes.loginScope, "LoginFragment", "Facebook login failed", error);
            if (error.getMessage() != null) showMessage(error.getMessage());
        }
    }
}
