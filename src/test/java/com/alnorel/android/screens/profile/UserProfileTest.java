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

/** Profile: the user's own profile shows the name and the pets the backend holds. */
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

        main.startActivity(UserProfileActivity.createIntent(main));
        Activity profile = follow(main, UserProfileActivity.class);

        waitUntil("the profile with name and pet", () -> ComposeScreen.shows(profile, "Anna Kowalska")
                && ComposeScreen.shows(profile, "Rex"));
    }
}
