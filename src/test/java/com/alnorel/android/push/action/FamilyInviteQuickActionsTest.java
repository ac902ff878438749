package com.alnorel.android.push.action;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.alnorel.android.push.messaging.PushNotificationMessagingService;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.backend.CamerasApi;
import stub.backend.NotificationsApi;

/**
 * A family-invite push shows Confirm and Cancel; each button runs the app's invite service, which
 * answers the backend and takes the notification away.
 */
public class FamilyInviteQuickActionsTest extends StartJob {

    @Test
    public void invitePushIsAcceptedOrDeclinedFromItsButtons() {
        startSignedIn();
        backend.addUser("ben@example.com", "benb", "secret-2");
        long kitchen = camera("Kitchen");
        long garden = camera("Garden");
        int me = backend.account(EMAIL).id;
        PushNotificationMessagingService messaging = service();

        deliver(messaging, push(10, "Family", "Ben invites you to Kitchen", inviteParams(kitchen)));
        deliver(messaging, push(10, "Family", "Ben invites you to Garden", inviteParams(garden)));

        tap(shown("Ben invites you to Kitchen").actions[0], true);
        waitUntil("Kitchen's family to take the user", () -> members(kitchen).contains(String.valueOf(me)));
        tap(shown("Ben invites you to Garden").actions[1], false);
        waitUntil("the Garden invite to be declined and its notification gone",
                () -> shown("Ben invites you to Garden") == null && shown("Ben invites you to Kitchen") == null);
        assertEquals("[]", members(garden));
    }

    private static long camera(String name) {
        JsonObject cube = new JsonObject();
        cube.addProperty("name", name);
        return backend.addCamera("ben@example.com", cube).get("id").getAsLong();
    }

    /** The invite's notification on the backend, named by the push as the real server names it. */
    private static String inviteParams(long camera) {
        long id = NotificationsApi.invite(backend.store(), camera, backend.account(EMAIL)).get("id").getAsLong();
        return "{\"p\":{\"id\":" + id + "}}";
    }

    /**
     * The platform starts the service of the button's PendingIntent with its Intent. The app builds
     * both buttons' PendingIntents from one Intent object, setting the choice before each; the
     * platform copies the Intent when the PendingIntent is made, Robolectric keeps the object, so
     * its last choice is set back here as it was when this button's PendingIntent was made.
     */
    private static void tap(Notification.Action action, boolean confirm) {
        Intent intent = new Intent(shadowOf(action.actionIntent).getSavedIntent())
                .putExtra("NOTIFICATION_EXTRA_INVITE_CHOICE", confirm);
        Robolectric.buildService(FamilyInviteActionService.class, intent).create().startCommand(0, 1);
    }

    private static String members(long camera) {
        JsonObject row = backend.store().table("petcubes").get(camera);
        return row.has("member_ids") ? row.get("member_ids").toString() : "[]";
    }
}
