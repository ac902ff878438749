/*
 * Builds the app's own launch intent and turns it into a VIEW of the setup web link. It starts
 * that intent for a signed-in user, then checks which screens the splash opens and in what order.
 */
package com.alnorel.fountain.setup.ui;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The web link …/mobile-app/?setup=fountain opens the app on the fountain setup, over the main screen. */
public class FountainSetupDeepLinkTest extends StartJob {

    @Test
    public void setupLinkOpensTheFountainSetup() {
        // The user is created on the backend and signed in before the link is opened, so the
        // splash starts from a signed-in session.
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        // Starting from the launch intent keeps its component, so the splash activity receives the
        // link. Only the action and the data are replaced.
        Intent link = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://app-host.example/mobile-app/?setup=fountain"));
        Activity splash = start(link);
        // startActivities([main, setup]): Robolectric hands the top one out first.
        nextStarted(splash, FountainSetupActivity.class);
        nextStarted(splash, MainNavigationActivity.class);
    }
}
