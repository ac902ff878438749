/*
 * Checks that the timeline deep link with a camera's backend id starts that camera's preview, with
 * main navigation also started. One camera is stored on the backend and the user is signed in, and
 * then the link is started on the app's launch activity. The two intents the splash starts are
 * read in turn, and only the preview's intent is started, so the test can wait for it to show the
 * camera's name.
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

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The deep link exampleapp://camera/timeline?id=N opens the app on that camera's preview, over main navigation. */
public class TimelineDeepLinkTest extends StartJob {

    @Test
    public void timelineLinkOpensThePreview() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Garden cam");
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        // The id in the query is the same number addCamera returned, so the extra checked below
        // must equal it.
        Intent link = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("exampleapp://camera/timeline?id=" + cubeId));
        Activity splash = start(link);

        // startActivities(main, preview): the preview on top of main navigation.
        Intent intent = nextStarted(splash, DevicePreviewActivity.class);
        // For main navigation, the test only checks that the intent was started; its extras are
        // not read.
        nextStarted(splash, MainNavigationActivity.class);
        assertEquals(cubeId, intent.getLongExtra("extra_cube_id", -1));
        Activity preview = start(intent);
        // The title shows that the preview loaded this camera's name from the backend.
        waitUntil("the camera's name", () -> "Garden cam".contentEquals(preview.getTitle()));
    }
}
