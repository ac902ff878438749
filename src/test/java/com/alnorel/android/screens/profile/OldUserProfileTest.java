/*
 * Sets the signed-in account's name and adds a camera owned by that account to the backend. It
 * then starts the old profile activity with the Intent from createIntent for the account's id.
 * Finally it waits until both the name and the camera name appear on screen.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.start.StartJob;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * The old profile screen, opened on the Intent its feed and social callers build: the header shows
 * the signed-in user's name and the own-cameras tab the camera the backend holds.
 */
public class OldUserProfileTest extends StartJob {

    @Test
    public void oldProfileShowsTheUsersNameAndCamera() {
        FragmentActivity main = startSignedIn();
        // The name is set on the backend account before the profile opens, so the shown name comes
        // from what the app loads.
        backend.account(EMAIL).name = "Anna Kowalska";
        // The camera carries the same fields SettingsPath.openProfile gives the shared camera,
        // with an empty capabilities array.
        JsonObject camera = new JsonObject();
        camera.addProperty("name", "Kitchen camera");
        camera.addProperty("device_type", "Alnorel Cam");
        camera.addProperty("i_can_play", true);
        camera.addProperty("cover_photo", "");
        camera.addProperty("soft_ver", "1.0.0");
        camera.addProperty("prod_rev", "1");
        camera.add("capabilities", new JsonArray());
        // Owner and user are both the signed-in account's profile, which makes it one of the
        // user's own cameras.
        camera.add("owner", backend.account(EMAIL).toProfileJson(true));
        camera.add("user", backend.account(EMAIL).toProfileJson(true));
        backend.addCamera(EMAIL, camera);

        // The Intent is started from main, and follow then picks up the activity it opened.
        main.startActivity(UserProfileActivity.createIntent(main, backend.account(EMAIL).id, null));
        Activity profile = follow(main, UserProfileActivity.class);

        waitUntil("the old profile with the user's name and camera",
                () -> shows(profile, "Anna Kowalska") && shows(profile, "Kitchen camera"));
    }
}
