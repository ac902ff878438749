package com.alnorel.android.avs;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.avs.authentication.AlexaSignInActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * Home's Alexa icon on an own camera with the Alexa capability opens the Alexa sign-in screen;
 * signing in asks the backend for the camera's product data and hands it to Login with Amazon,
 * whose stand-in refuses, and the screen says so.
 */
public class AlexaSignInTest extends StartJob {

    @Test
    public void alexaIconOpensSignInAndTheRefusalIsShown() {
        FragmentActivity main = Alexa.tapAlexaIcon("Kitchen", false);

        Intent intent = nextStarted(main, AlexaSignInActivity.class);
        assertEquals(Alexa.cameraId("Kitchen"), intent.getLongExtra("cube_id_key", -1));
        Activity signIn = start(intent);
        waitUntil("the sign-in button", () -> signIn.findViewById(R.id.signInButton) != null);

        click(signIn, R.id.signInButton);
        waitUntil("Login with Amazon's refusal", () -> shows(signIn, "Login with Amazon is not available in this build"));
    }
}
