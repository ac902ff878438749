package com.alnorel.android.screens.profile;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;

import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.profile.ui.UserProfileActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import stub.backend.SharingApi;

/** Profile from a push: a friend shares a camera, the user taps the notification and sees it in the profile. */
public class FriendInvitePushTest extends StartJob {

    @Test
    public void tapOnFriendInviteOpensTheProfileWithTheSharedCamera() {
        startSignedIn();
        backend.addUser("ben@example.com", "benb", "secret-2");
        JsonObject cube = new JsonObject();
        cube.addProperty("name", "Ben's garden");
        cube.addProperty("device_type", "Alnorel Cam");
        cube.addProperty("i_can_play", true);
        cube.addProperty("cover_photo", "");
        cube.addProperty("soft_ver", "1.0.0");
        cube.addProperty("prod_rev", "1");
        cube.add("capabilities", new com.google.gson.JsonArray());
        long garden = backend.addCamera("ben@example.com", cube).get("id").getAsLong();
        long id = SharingApi.shareAsFriend(backend.store(), garden, backend.account(EMAIL)).get("id").getAsLong();

        deliver(service(), push(10, "Friends", "Ben shares Ben's garden with you", "{\"p\":{\"id\":" + id + "}}"));
        Notification notification = shown("Ben shares Ben's garden with you");
        Activity splash = start(shadowOf(notification.contentIntent).getSavedIntent());

        Activity profile = follow(splash, UserProfileActivity.class);
        waitUntil("the shared camera in the profile", () -> ComposeScreen.shows(profile, "Ben's garden"));
    }
}
