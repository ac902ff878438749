/*
 * Declares the contract between the login screen and its presenter. The view shows messages, a
 * loading state and sign-in or sign-up results, and it takes on error handling and retry through
 * its parent interfaces. The presenter accepts token logins tagged with a LoginType, e-mail login
 * and validation, sign-up, password reset and the three login-button clicks.
 */
package com.alnorel.android.screens.login;

import android.content.Context;

import com.alnorel.android.model.ActionResult;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

public class LoginContract {

    public enum LoginType {
        FACEBOOK, GOOGLE, EMAIL
    }

    public interface View extends ErrorHandlingView, RetriableView{
        Context getContext();
        void showMessage(String message);
        void showLoading();

        void showSignInResult(ActionResult result);
        void showSignUpResult(ActionResult result);
    }

    public interface Presenter extends IPresenter<View>{
        void login(LoginType type, String token);

        boolean validateEmail(String email);
        void loginWithEmail(String email, String password);
        void signUp(String firstName, String lastName, String email, String password);
        void resetPassword(String email);

        void onFacebookLoginClicked();

        void onGoogleLoginClicked();

        void onEmailLoginClicked();
    }

}
