/*
 * Checks that the daily-diary deep link, which carries no camera id, starts the device preview of
 * the user's primary camera and asks it to open on the daily diary. The backend gets a user with
 * two cameras before sign-in, and the link is started on the app's launch activity. The intent
 * that the splash starts is read for its extras before it is started, and the test ends once the
 * preview shows the primary camera's name as its title.
 */
package com.alnorel.android.screens.preview;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.IntentCompat;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationAction;
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationParams;
import com.alnorel.android.screens.preview.timeline.TimelineItemType;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The deep link exampleapp://camera/dailydiary with no camera id opens the preview of the user's
 * primary camera on its daily diary.
 */
public class DailyDiaryDeepLinkTest extends StartJob {

    @Test
    public void dailyDiaryLinkOpensThePrimaryCamerasDiary() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        Cameras.addCamera("Porch cam");
        // With two cameras the link has to pick one; the assertion below expects this one, the
        // camera added last.
        long primary = Cameras.addCamera("Garden cam");
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        // The link reuses the app's own launch intent, so it reaches the app's entry activity;
        // only the action and the data are replaced.
        Intent link = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("exampleapp://camera/dailydiary"));
        Activity splash = start(link);

        // The preview's intent is taken before the activity runs, so its extras can be checked
        // first and the activity started afterwards.
        Intent intent = nextStarted(splash, DevicePreviewActivity.class);
        assertEquals(primary, intent.getLongExtra("extra_cube_id", -1));
        DevicePreviewNavigationParams params = IntentCompat.getParcelableExtra(intent,
                "extra_device_preview_navigation_params", DevicePreviewNavigationParams.class);
        // The cast fails the test if the params carry any action other than DevicePreview.
        assertEquals(TimelineItemType.DAILY_DIARY,
                ((DevicePreviewNavigationAction.DevicePreview) params.getAction()).getTimelineItemType());
        Activity preview = start(intent);
        // The title comes from the backend's camera name, so it shows that the preview loaded the
        // primary camera.
        waitUntil("the camera's name", () -> "Garden cam".contentEquals(preview.getTitle()));
    }
}
