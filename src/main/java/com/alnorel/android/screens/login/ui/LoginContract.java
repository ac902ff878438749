/*
 * Declares the contract between the login screens and their presenter. It covers the View
 * callbacks the presenter uses to report progress, errors and results, the Presenter operations
 * the fragments call, and the supported login types.
 */
package com.alnorel.android.screens.login.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

public class LoginContract {

    /**
     * Also extends ErrorHandlingView and RetriableView, so implementers must supply the methods of
     * those two interfaces as well.
     */
    public interface View extends ErrorHandlingView, RetriableView {

        /**
         * LoginFragment opens the email sign-in activity with request code 951 and passes both
         * values along.
         */
        void startEmailSignIn(@NonNull String email, @Nullable String message);

        void showProgress(boolean isLoading);

        void onSignInResult(ActionResult result);

        void onRegistrationResult(@Nullable LoginPresenter.RegistrationData data);

        void showEmailError(@Nullable String message);

        void onEmailConfirmationResult(ActionResult result);

        @NonNull
        Context getContext();

        void onLoginResult(ActionResult result);
    }

    /**
     * The setView and destroy methods that LoginFragment calls are inherited through IPresenter.
     */
    public interface Presenter extends IPresenter<View> {
        void checkUsername(@NonNull String username);

        /**
         * LoginFragment passes either a Google token or a Facebook access token string here.
         */
        void loginWithProvider(@NonNull LoginType type, @NonNull String token);

        void signInWithEmail(@NonNull String email, @NonNull String password);

        Boolean isRegistrationRequired();

        void onRegistrationDataReady(@Nullable LoginPresenter.RegistrationData registrationData);

        void registerUser(@NonNull String username,
                          @NonNull String fullName,
                          @NonNull String email,
                          @NonNull String password,
                          @Nullable String referralCode);

        void resendConfirmationEmail();

        void forgotPassword();

        /**
         * Accepts null, so callers may pass unchecked input.
         */
        boolean isValidUsername(@Nullable String username);

        void checkEmailConfirmationStatus(int userId);

        void onRetry();
    }

    /**
     * LoginFragment passes only FACEBOOK and GOOGLE to loginWithProvider; email login goes through
     * the email activity instead.
     */
    public enum LoginType {
        FACEBOOK, GOOGLE, EMAIL
    }
}
