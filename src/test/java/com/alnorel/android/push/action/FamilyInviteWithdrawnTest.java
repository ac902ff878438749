/*
 * Sets up an invite for the signed-in user from a second user who owns a camera, delivers the
 * invite's push, and then empties the family_invites table so the backend no longer holds the
 * invite. It then starts the app's invite action service with the Confirm button's saved Intent
 * plus the choice extra, as the platform would on a tap. The test waits until the backend's
 * request log shows the membership POST answered 404, and then requires the notification to still
 * be shown.
 */
package com.alnorel.android.push.action;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.backend.NotificationsApi;

/** Confirming an invite the backend no longer holds fails; the notification stays for the user. */
public class FamilyInviteWithdrawnTest extends StartJob {

    @Test
    public void confirmingAWithdrawnInviteKeepsTheNotification() {
        startSignedIn();
        backend.addUser("ben@example.com", "benb", "secret-2");
        JsonObject cube = new JsonObject();
        cube.addProperty("name", "Kitchen");
        long kitchen = backend.addCamera("ben@example.com", cube).get("id").getAsLong();
        // The invite's notification id goes into the push params under "p"."id", the same shape
        // the quick-actions test uses, so the shown notification's buttons point at this invite.
        long notification = NotificationsApi.invite(backend.store(), kitchen, backend.account(EMAIL)).get("id").getAsLong();
        deliver(service(), push(10, "Family", "Ben invites you to Kitchen", "{\"p\":{\"id\":" + notification + "}}"));
        // Ben takes the invite back before the user answers.
        backend.store().table("family_invites").deleteWhere(row -> true);

        // The Confirm button's service (see FamilyInviteQuickActionsTest for the choice extra).
        Intent confirm = new Intent(shadowOf(shown("Ben invites you to Kitchen").actions[0].actionIntent).getSavedIntent())
                .putExtra("NOTIFICATION_EXTRA_INVITE_CHOICE", true);
        Robolectric.buildService(FamilyInviteActionService.class, confirm).create().startCommand(0, 1);

        // Waiting on the logged 404 rather than on the notification makes the check below run
        // after the service has had its answer, not before the service has acted.
        waitUntil("the refused answer", () -> backend.requestLog().contains(
                "POST /api/v1/petcubes/" + kitchen + "/memberships -> 404"));
        assertNotNull(shown("Ben invites you to Kitchen"));
    }
}
