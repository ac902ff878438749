package com.alnorel.android.avs;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.avs.authentication.AlexaSignInActivity;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Home's Alexa icon on an own camera with the Alexa capability opens the Alexa sign-in screen;
 * signing in asks the backend for the camera's product data and hands it to Login with Amazon,
 * whose stand-in refuses, and the screen says so.
 */
public class AlexaSignInTest extends StartJob {

    @Test
    public void alexaIconOpensSignInAndTheRefusalIsShown() {
        JsonObject camera = HomeCameras.camera("Kitchen", "Alnorel Cam");
        camera.getAsJsonArray("capabilities").add("alexa");
        FragmentActivity main = HomeCameras.startSignedInWith(camera);
        waitUntil("the camera's card", () -> shows(main, "Kitchen"));
        RecyclerView devices = main.findViewById(R.id.home_devices);
        View alexaIcon = devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_alexa_status);
        assertEquals(View.VISIBLE, alexaIcon.getVisibility());
        alexaIcon.performClick();
        idle();

        Intent intent = nextStarted(main, AlexaSignInActivity.class);
        long cubeId = StartHelper.backend.store().table("petcubes")
                .find(row -> "Kitchen".equals(row.get("name").getAsString())).get(0).get("id").getAsLong();
        assertEquals(cubeId, intent.getLongExtra("cube_id_key", -1));
        Activity signIn = start(intent);
        waitUntil("the sign-in button", () -> signIn.findViewById(R.id.signInButton) != null);

        click(signIn, R.id.signInButton);
        waitUntil("Login with Amazon's refusal", () -> shows(signIn, "Login with Amazon is not available in this build"));
    }
}
