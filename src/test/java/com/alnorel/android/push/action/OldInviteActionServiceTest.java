/*
 * Creates a camera owned by a second user and an invite for the signed-in user. It then starts
 * NotificationActionService with the execute-in-background action, the camera id and an accepting
 * choice, as the old invite's Accept button does. The test waits until the camera's member_ids in
 * the backend store holds the user's id. It then takes the next started activity and requires it
 * to be MainNavigationActivity.
 */
package com.alnorel.android.push.action;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.backend.NotificationsApi;

/**
 * The old notification action service, started as the platform starts it from the Accept button
 * that the old invite notification carries: the backend takes the user into the camera's family
 * and the main screen opens.
 */
public class OldInviteActionServiceTest extends StartJob {

    @Test
    public void acceptFromTheOldInviteButtonJoinsTheFamilyAndOpensTheMainScreen() {
        startSignedIn();
        backend.addUser("ben@example.com", "benb", "secret-2");
        JsonObject cube = new JsonObject();
        cube.addProperty("name", "Kitchen");
        // The id is kept as an int and put into NOTIFICATION_EXTRA_CUBE_ID as an int extra; the
        // store lookup below casts it back to long.
        int kitchen = backend.addCamera("ben@example.com", cube).get("id").getAsInt();
        NotificationsApi.invite(backend.store(), kitchen, backend.account(EMAIL));
        Application app = ApplicationProvider.getApplicationContext();
        // Activities started while signing in are cleared so that the await below sees the screen
        // the service opens.
        shadowOf(app).clearNextStartedActivities();

        Intent accept = new Intent(app, NotificationActionService.class)
                .setAction("com.alnorel.android.push.ACTION_EXECUTE_IN_BACKGROUND")
                .putExtra("NOTIFICATION_EXTRA_CUBE_ID", kitchen)
                .putExtra("NOTIFICATION_EXTRA_INVITE_CHOICE", true);
        Robolectric.buildService(NotificationActionService.class, accept).create().startCommand(0, 1);

        String me = String.valueOf(backend.account(EMAIL).id);
        waitUntil("Kitchen's family to take the user", () -> {
            JsonObject row = backend.store().table("petcubes").get((long) kitchen);
            // member_ids is absent until someone joins, so has() is checked first; contains then
            // looks for the id's digits anywhere in the JSON array's text.
            return row.has("member_ids") && row.get("member_ids").toString().contains(me);
        });
        Intent opened = await("a screen to open", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainNavigationActivity.class.getName(), opened.getComponent().getClassName());
    }
}
