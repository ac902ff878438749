/*
 * Adds a camera with one family member and two friends, opens its sharing hub and waits for the
 * counts "1 member" and "2 members". It then opens the friends option and waits for both friends'
 * usernames. The users are created inside the arguments of add, so their ids exist before the
 * camera that lists them is stored.
 */
package com.alnorel.android.screens.sharing;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Sharing hub: the camera's family and friends counts come from the backend; the friends list shows them. */
public class SharingHubTest extends StartJob {

    @Test
    public void hubShowsTheCamerasFamilyAndFriends() {
        FragmentActivity main = startSignedIn();
        long cubeId = SharedCamera.add(new int[]{SharedCamera.user("bob@example.com", "bobby")},
                new int[]{SharedCamera.user("cleo@example.com", "cleo"), SharedCamera.user("dan@example.com", "danny")});

        Activity hub = SharedCamera.openHub(main, cubeId);
        waitUntil("the counts", () -> shows(hub, "1 member") && shows(hub, "2 members"));

        click(hub, R.id.sharing_option_friends);
        waitUntil("the friends list", () -> shows(hub, "cleo") && shows(hub, "danny"));
    }
}
