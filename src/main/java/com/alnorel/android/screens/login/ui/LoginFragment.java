/*
 * Shows the entry login screen and routes each choice. Google and Facebook sign-in hand a token to
 * the presenter, while email sign-in and sign-up open a separate activity with request codes 951
 * and 159. initialize builds a fresh LoginComponent to set the presenter, and onViewCreated
 * creates the Google helper and attaches this fragment as the presenter's view. Results from the
 * email activity either move on to the splash screen or sign out of both social providers, and
 * other results go to the Google helper. A successful sign-in result also leads to the splash
 * screen.
 */
package com.alnorel.android.screens.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.domain.social.GoogleHelperImpl;
import com.alnorel.android.domain.social.GoogleHelperInterface;
import com.alnorel.android.domain.social.LoginCallback;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.login.ui.email.EmailLoginActivity;
import com.alnorel.android.ui.splash.SplashActivity;

import java.util.Arrays;
import java.util.List;

public class LoginFragment extends BaseFragment implements LoginContract.View, View.OnClickListener {

    /**
     * Facebook read permissions requested here: the public profile and the email address.
     */
    private static final List<String> facebookPermissions = Arrays.asList(
            "public_profile", "email"
    );

    /**
     * Package-private so LoginFragment_MembersInjector can assign it. It is set during initialize
     * and cleared in onDestroy after the presenter is destroyed.
     */
    LoginContract.Presenter presenter;

    /**
     * Created and connected in onViewCreated, released in onDestroy.
     */
    private GoogleHelperInterface googleHelper;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Wires four buttons to onClick. The visible Facebook button only forwards its click to the
     * LoginButton with id facebookReal, which holds the permissions and the callback.
     */
    private void bindViews(android.view.View root) {
        root.findViewById(R.id.signup).setOnClickListener(this);
        root.findViewById(R.id.login).setOnClickListener(this);

        root.findViewById(R.id.googleLoginBtn).setOnClickListener(this);

        root.findViewById(R.id.facebookLoginBtn).setOnClickListener(this);
        LoginButton fbButton = root.findViewById(R.id.facebookReal);
        fbButton.setFragment(this);
        fbButton.setPermissions(facebookPermissions);
        // Facebook outcomes arrive in FacebookLoginCallback.
        fbButton.registerCallback(CallbackManager.Factory.create(), new FacebookLoginCallback());
    }

    @Override
    protected void initialize() {
        // Each call builds a new component, so the presenter and use cases it caches belong to
        // this fragment instance alone.
        DaggerLoginComponent
                .factory()
                .create(getCoreComponent2())
                .injectLoginFragment(this);
    }

    /**
     * Starts SplashActivity with a null second argument, then finishes the host activity so it
     * leaves the back stack.
     */
    private void navigateToSplash() {
        Context packageContext = requireActivity();
        startActivity(SplashActivity.createIntent(packageContext, null));
        requireActivity().finish();
    }

    @Override
    public void startEmailSignIn(@NonNull String email, @Nullable String message) {
        // Request code 951 marks email sign-in; onActivityResult matches on it.
        startActivityForResult(EmailLoginActivity.createIntentWithExtras(getContext(), EmailLoginActivity.Type.SIGNIN, email, message), 951);
    }

    @Override
    public void showProgress(boolean isLoading) {
    }

    @Override
    public void onSignInResult(@NonNull ActionResult result) {
        // On success it shows the result message and moves on to the splash screen; otherwise it
        // shows the message as an error and stays.
        if (result.isSucceed()) {
            SnackbarHelper.show(requireView(), result.getMessage());
            navigateToSplash();
        } else
            showErrorMessage(result.getMessage());
    }

    @Override
    public void onRegistrationResult(@Nullable LoginPresenter.RegistrationData data) {
        //nothing to do here
    }

    @Override
    public void showProgress() {
        //nothing to do here
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmailError(@Nullable String message) {

    }

    @Override
    public void retry() {

    }

    @Override
    public void showRetriableMessage(@NonNull String message, @Nullable Runnable action) {
        // The retry action is ignored; only the message is shown.
        showErrorMessage(message);
    }

    @Override
    public void showErrorMessage(@NonNull String message) {
        SnackbarHelper.show(requireView(), message);
    }

    @Override
    public void onEmailConfirmationResult(ActionResult result) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PlottLogger.debug("LoginFragment", "onActivityResult: " + requestCode + " | " + resultCode);
        // 951: email sign-in, 159: email sign-up
        if (requestCode == 951 || requestCode == 159) {
            // RESULT_OK from either email activity leads to the splash screen. Any other result
            // code, including a cancel, logs out of Facebook and signs out of Google.
            if (resultCode == Activity.RESULT_OK) {
                navigateToSplash();
            } else {
                LoginManager.getInstance().logOut();
                googleHelper.signOut(false);
            }
        } else {
            // Every other request code goes to the Google helper first and then to the base class.
            googleHelper.onActivityResult(requestCode, resultCode, data);

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginResult(ActionResult result) {
        //nothing to do here
    }

    @Override
    public void onClick(android.view.View v) {
        // The email buttons start the email activity in sign-up mode (159) or sign-in mode (951)
        // without extras; an id that is not listed only logs a warning.
        switch (v.getId()) {
            case R.id.googleLoginBtn:
                googleHelper.signIn();
                break;
            case R.id.signup:
                startActivityForResult(EmailLoginActivity.createIntent(getContext(), EmailLoginActivity.Type.SIGNUP), 159);
                break;
            case R.id.login:
                startActivityForResult(EmailLoginActivity.createIntent(getContext(), EmailLoginActivity.Type.SIGNIN), 951);
                break;
            case R.id.facebookLoginBtn:
                requireView().findViewById(R.id.facebookReal).performClick();
                break;
            default:
                PlottLogger.warn("LoginFragment", "Unknown view click");
                break;
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onDestroy() {
        PlottLogger.debug("LoginFragment", "onDestroy");
        // Releases the Google helper, then destroys the presenter and drops the reference so this
        // fragment no longer holds it.
        googleHelper.release();
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // The Google helper receives the server id from resources, this fragment and a
        // GoogleLoginCallback, and it is connected before the presenter gets its view.
        final String gServerId = getString(R.string.google_server_id);
        googleHelper = new GoogleHelperImpl(
                gServerId,
                this,
                new GoogleLoginCallback()
        );
        googleHelper.connect();

        presenter.setView(this);
    }

    /**
     * Receives Google outcomes. An exception thrown while handing the token to the presenter is
     * reported the same way as a Google error.
     */
    private class GoogleLoginCallback implements LoginCallback {
        @Override
        public void onTokenReceived(String token) {
            try {
                presenter.loginWithProvider(LoginContract.LoginType.GOOGLE, token);
            } catch (Exception e) {
                onError(e);
            }
        }

        @Override
        public void onError(Exception exception) {
            PlottLogger.errorWithThrowable("LoginFragment", exception, "Google login failed");
            showErrorMessage(exception.getMessage());
        }
    }

    /**
     * Receives Facebook login outcomes. Unlike the Google path, an exception without a message is
     * logged but not shown.
     */
    private class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
            try {
                // Passes the access token's string with type FACEBOOK.
                presenter.loginWithProvider(LoginContract.LoginType.FACEBOOK, loginResult.getAccessToken().getToken());
            } catch (Exception e) {
                PlottLogger.errorWithThrowable("LoginFragment", e, "Facebook login failed");
                if (e.getMessage() != null) {
                    showErrorMessage(e.getMessage());
                }
            }
        }

        @Override
        public void onCancel() {
            // nothing to do
        }

        @Override
        public void onError(@NonNull FacebookException exception) {
            PlottLogger.errorWithThrowable("LoginFragment", exception, "Facebook login failed");
            if (exception.getMessage() != null) {
                showErrorMessage(exception.getMessage());
            }
        }
    }
}
