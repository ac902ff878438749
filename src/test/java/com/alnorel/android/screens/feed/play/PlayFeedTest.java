/*
 * Seeds three cameras owned by a second user: one flagged public, one flagged as a shelter and one
 * shared with the signed-in user through friend_ids. It then starts the play feed and waits until
 * all three names show. From the shared camera's name it climbs to that camera's card and waits
 * for the card's status text to read online. It then taps the card's overlay and expects play to
 * start.
 */
package com.alnorel.android.screens.feed.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnorel.android.R;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.start.StartJob;

import java.util.ArrayList;

import org.junit.Test;

/**
 * The old play feed on its own Intent: the public cameras' grid, the shelters' row and the friends'
 * shared row each show the camera that the backend holds for it; a tap on the online shared camera
 * opens play.
 */
public class PlayFeedTest extends StartJob {

    @Test
    public void feedShowsEachListsCameraAndATapOpensPlay() {
        Activity main = startSignedIn();
        int me = backend.store().accountByEmail(EMAIL).id;
        backend.addUser("bob@example.com", "bobby", "secret-2");
        JsonObject park = HomeCameras.camera("Park cam", "Alnorel Cam");
        park.addProperty("public", true);
        backend.addCamera("bob@example.com", park);
        JsonObject shelter = HomeCameras.camera("Shelter kittens", "Alnorel Cam");
        shelter.addProperty("shelter", true);
        backend.addCamera("bob@example.com", shelter);
        JsonObject porch = HomeCameras.camera("Bobby's porch", "Alnorel Cam");
        JsonArray friends = new JsonArray();
        friends.add(me);
        porch.add("friend_ids", friends);
        backend.addCamera("bob@example.com", porch);

        Activity feed = start(PlayFeedContainerActivity.createIntent(main));
        waitUntil("the three cameras", () -> shows(feed, "Park cam") && shows(feed, "Shelter kittens")
                && shows(feed, "Bobby's porch"));
        // Two getParent steps lift from the name's text view to the card that holds the status and
        // overlay views; the test breaks if the layout's depth changes.
        View card = (View) named(feed, "Bobby's porch").getParent().getParent();
        String online = feed.getString(R.string.cube_status_title_online);
        // The check reads the status inside this one card, so another camera showing online does
        // not satisfy it.
        waitUntil("the shared camera online", () -> online.contentEquals(
                ((TextView) card.findViewById(R.id.cube_item_status_tv)).getText()));
        card.findViewById(R.id.cube_item_overlay_view).performClick();
        nextStarted(feed, PlayActivity.class);
    }

    /**
     * get(0) throws IndexOutOfBoundsException when no view matches, so this is only called after
     * the name is known to show.
     */
    private static View named(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
