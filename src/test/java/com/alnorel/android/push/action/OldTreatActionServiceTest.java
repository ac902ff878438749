/*
 * Opens the treat notification twice through NotificationActionService for the signed-in user's
 * camera. The open helper starts the service with the open action, the TREAT type and the camera
 * id, runs the activity the service starts as the splash, and follows it to
 * TreatReorderingActivity. On the first pass the introduction is shown, its reorder button starts
 * WebviewActivity with a url carrying the camera id, and the reordering screen finishes. On the
 * second pass the introduction has been seen, so the reordering screen starts the same url at
 * once.
 */
package com.alnorel.android.push.action;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.WebviewActivity;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.screens.drs.TreatReorderingActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The old notification action service, started as the platform starts it from a tapped treat
 * notification of the old pushes: through the splash it opens treat reordering, whose introduction
 * leads to the reordering sign-in page of the camera; once the introduction was seen, the next
 * treat notification goes straight to that page.
 */
public class OldTreatActionServiceTest extends StartJob {

    @Test
    public void aTreatNotificationOpensReorderingForItsCamera() {
        Cameras.startSignedInWithCamera("Kitchen cam");
        long camera = Cameras.cameraId("Kitchen cam");

        Activity reordering = open(camera);
        waitUntil("the introduction", () -> shows(reordering, "Never run out of treats"));
        click(reordering, R.id.treat_reordering_onboarding_reorder_button);
        // The page's url_extra ends in the query cube= followed by the camera id, so a camera with
        // id 5 would give cube=5.
        Intent page = nextStarted(reordering, WebviewActivity.class);
        assertEquals("https://vendor.example/treats/reorder?cube=" + camera, page.getStringExtra("url_extra"));
        assertTrue(reordering.isFinishing());

        // There is no introduction step here: having been seen on the first pass, it is skipped
        // and the reordering screen starts the page straight away.
        Activity again = open(camera);
        Intent pageAgain = nextStarted(again, WebviewActivity.class);
        assertEquals(page.getStringExtra("url_extra"), pageAgain.getStringExtra("url_extra"));
    }

    private static Activity open(long camera) {
        Application app = ApplicationProvider.getApplicationContext();
        // Each open clears the started activities first, so the await sees the splash of this
        // service run and not the page from the first pass.
        shadowOf(app).clearNextStartedActivities();
        Intent open = new Intent(app, NotificationActionService.class)
                .setAction("com.alnorel.android.push.ACTION_NOTIFICATION_OPEN")
                .putExtra("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.TREAT)
                .putExtra("NOTIFICATION_EXTRA_CUBE_ID", camera);
        Robolectric.buildService(NotificationActionService.class, open).create().startCommand(0, 1);
        Activity splash = start(await("the splash", () -> shadowOf(app).getNextStartedActivity()));
        return follow(splash, TreatReorderingActivity.class);
    }
}
