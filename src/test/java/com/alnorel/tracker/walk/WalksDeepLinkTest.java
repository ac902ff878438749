/*
 * Starts the app's launcher activity as if a link had been opened, follows the screen it starts
 * next, and checks that this screen is the walks list showing the walk seeded through the
 * walks-list and home test helpers.
 */
package com.alnorel.tracker.walk;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.walk.WalksListTest.addWalk;
import static com.alnorel.tracker.walk.WalksListTest.row;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.walk.list.WalksListActivity;

import org.junit.Test;

/** The link exampleapp://tracker/walks opens the walks list of the user's tracker, which the tracker feature builds. */
public class WalksDeepLinkTest extends StartJob {

    @Test
    public void walksLinkOpensTheTrackersWalks() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        addTracker("Rex", "Rex");
        addWalk("2026-01-05 09:00:00", 1500);
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        // The package's launch intent keeps the normal entry activity and changes only its action
        // and data, so the app goes through its usual splash before it handles the link.
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("exampleapp://tracker/walks")));

        Activity list = start(nextStarted(splash, WalksListActivity.class));
        RecyclerView walks = list.findViewById(R.id.recyclerView);
        // The seeded 1500 m walk shows as 1.50 km, and await keeps retrying while row returns
        // null.
        await("the tracker's walk", () -> row(walks, "1.50 km"));
    }
}
