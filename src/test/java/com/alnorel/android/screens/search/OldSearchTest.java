package com.alnorel.android.screens.search;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The old search screen, opened on the search Intent that its search field submits: the people tab
 * shows the user and the camera tab the camera that the backend finds for the query.
 */
public class OldSearchTest extends StartJob {

    @Test
    public void submittedQueryFindsPeopleAndCameras() {
        FragmentActivity main = startSignedIn();
        backend.addUser("bob@example.com", "bobby", "secret-2");
        JsonObject camera = HomeCameras.camera("Bobby's porch", "Alnorel Cam");
        JsonArray friends = new JsonArray();
        friends.add(backend.store().accountByEmail(EMAIL).id);
        camera.add("friend_ids", friends);
        backend.addCamera("bob@example.com", camera);

        main.startActivity(SearchActivity.createIntent(main).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "bob"));
        Activity results = follow(main, SearchActivity.class);
        waitUntil("the user and the camera found", () -> shows(results, "bobby") && shows(results, "Bobby's porch"));
    }
}
