package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.profile.ui.UserProfileActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Profile: the user's own profile shows the name, the pets and the cameras the backend holds. */
public class UserProfileTest extends StartJob {

    @Test
    public void profileShowsTheUsersDataFromTheBackend() {
        FragmentActivity main = startSignedIn();
        backend.account(EMAIL).name = "Anna Kowalska";
        JsonObject pet = new JsonObject();
        pet.addProperty("owner_id", backend.account(EMAIL).id);
        pet.addProperty("name", "Rex");
        pet.addProperty("kind", "Dog");
        backend.store().table("pets").insert(pet);
        JsonObject camera = new JsonObject();
        camera.addProperty("name", "Kitchen camera");
        camera.addProperty("device_type", "Alnorel Cam");
        camera.addProperty("i_can_play", true);
        camera.addProperty("cover_photo", "");
        camera.addProperty("soft_ver", "1.0.0");
        camera.addProperty("prod_rev", "1");
        camera.add("capabilities", new com.google.gson.JsonArray());
        camera.add("owner", backend.account(EMAIL).toProfileJson(true));
        camera.add("user", backend.account(EMAIL).toProfileJson(true));
        backend.addCamera(EMAIL, camera);

        main.startActivity(UserProfileActivity.createIntent(main));
        Activity profile = follow(main, UserProfileActivity.class);

        waitUntil("the profile with name and pet", () -> ComposeScreen.shows(profile, "Anna Kowalska")
                && ComposeScreen.shows(profile, "Rex")
                && ComposeScreen.shows(profile, "Kitchen camera"));
    }
}
