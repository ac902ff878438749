/*
 * Checks paging of the favourites list. Thirteen cameras are owned by a second user, shared with
 * the signed-in one and stored as favourites, so a first page of 12 leaves one over. Scrolling to
 * the last item of that page must make the list fetch the rest, bringing the adapter to 13.
 */
package com.alnorel.android.screens.cubes;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The old "view all" favourites list loads its cameras a page of 12 at a time: scrolled to its end,
 * it loads the next page.
 */
public class FavouritesNextPageTest extends StartJob {

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        FragmentActivity main = startSignedIn();
        // me is the signed-in account's id; it is both the friend each camera is shared with and
        // the owner of each favourite row.
        int me = backend.store().accountByEmail(EMAIL).id;
        backend.addUser("bob@example.com", "bobby", "secret-2");
        JsonArray friends = new JsonArray();
        friends.add(me);
        // 13 is one past a page of 12, so exactly one camera can only arrive with a second page.
        for (int i = 1; i <= 13; i++) {
            JsonObject cube = HomeCameras.camera("Porch " + i, "Alnorel Cam");
            cube.add("friend_ids", friends);
            JsonObject favourite = new JsonObject();
            favourite.addProperty("owner_id", me);
            favourite.addProperty("cube_id", backend.addCamera("bob@example.com", cube).get("id").getAsLong());
            backend.store().table("favorites").insert(favourite);
        }

        Activity shown = start(ViewAllCubesActivity.createIntent(main, CubeListType.FAVORITES));
        // The lambda answers null until the list and its adapter exist and hold exactly the first
        // 12.
        RecyclerView list = await("the first page", () -> {
            RecyclerView cameras = shown.findViewById(R.id.cube_list_rv);
            return cameras != null && cameras.getAdapter() != null
                    && cameras.getAdapter().getItemCount() == 12 ? cameras : null;
        });
        // Position 11 is the twelfth and last loaded item; idle runs before the wait on the load.
        list.scrollToPosition(11);
        idle();
        waitUntil("the 13th camera", () -> list.getAdapter().getItemCount() == 13);
    }
}
