package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.type;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.login.ui.LoginActivity;
import com.alnorel.android.screens.login.ui.email.EmailLoginActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The jobs of the program's start: each test class is one job, one short user path through
 * the real screens against the backend stand-in. Each class runs in its own JVM (surefire
 * {@code reuseForks=false}), as each start of the app is a new process: the app keeps singletons
 * (its core, the live controller, the process lifecycle) that a second start in one process finds set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHelper.App.class)
public abstract class StartJob {

    public static final String EMAIL = "anna@example.com";
    public static final String USERNAME = "annak";
    public static final String PASSWORD = "secret-1";

    /** A signed-in user's start: the account on the backend, its session stored, launched to main navigation. */
    public static FragmentActivity startSignedIn() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        signedInAs(EMAIL);
        return (FragmentActivity) follow(launch(), MainNavigationActivity.class);
    }

    /** From the start to the code screen: sign-up form filled, terms accepted. */
    public static Activity signUp() {
        Activity login = follow(launch(), LoginActivity.class);
        click(login, R.id.signup);
        Activity email = follow(login, EmailLoginActivity.class);
        type(email, R.id.name_input, USERNAME);
        type(email, R.id.sign_up_email_input, EMAIL);
        type(email, R.id.sign_up_password_input, PASSWORD);
        click(email, R.id.signup_button);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the code screen", () -> {
            View code = email.findViewById(R.id.code_input);
            return code != null && code.isShown();
        });
        return email;
    }

    public static Activity signIn(Activity login, String password) {
        click(login, R.id.login);
        Activity email = follow(login, EmailLoginActivity.class);
        type(email, R.id.email_input, EMAIL);
        type(email, R.id.password_input, password);
        click(email, R.id.login_button);
        return email;
    }

    public static boolean tabShown(FragmentActivity activity, String page) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(page);
        return tab != null && tab.isAdded() && !tab.isHidden();
    }
}
