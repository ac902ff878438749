/*
 * Checks that with no tokens stored, the splash opens the login screen with both its sign-up and
 * login buttons visible.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.screens.login.ui.LoginActivity;

import org.junit.Test;

/** Launch with no stored token: the splash routes to the login screen. */
public class LaunchWithoutTokenTest extends StartJob {

    @Test
    public void launchWithoutTokenOpensLogin() {
        // No signedInAs call here, so the token repository starts empty and the splash goes to
        // login.
        Activity login = follow(launch(), LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.signup).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login).getVisibility());
    }
}
