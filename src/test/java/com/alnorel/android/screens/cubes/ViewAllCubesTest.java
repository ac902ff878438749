/*
 * Seeds one camera, owned by a second user and shared with the signed-in one, and places it in
 * every list: a favourite row, a follow of its owner and a played-game row. The test starts the
 * list activity once per list type and waits for the camera's name on each. The last one started,
 * the shared list, is kept. A tap on that list must start play once the camera reads online.
 */
package com.alnorel.android.screens.cubes;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnorel.android.R;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.start.StartJob;
import stub.backend.PostsApi;

import org.junit.Test;

/**
 * The old "view all" camera lists, each opened on the Intent that its list fragment builds: the
 * favourites, the cameras of followed users, the recently played and the friends' shared cameras
 * show the camera that the backend holds for each; a tap on an online camera opens play.
 */
public class ViewAllCubesTest extends StartJob {

    @Test
    public void eachListShowsItsCameraAndATapOpensPlay() {
        FragmentActivity main = startSignedIn();
        int me = backend.store().accountByEmail(EMAIL).id;
        // The second user's id is what the follow row points at, so the FOLLOWING list reaches the
        // camera through its owner.
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        JsonObject cube = HomeCameras.camera("Bobby's porch", "Alnorel Cam");
        JsonArray friends = new JsonArray();
        friends.add(me);
        cube.add("friend_ids", friends);
        long cubeId = backend.addCamera("bob@example.com", cube).get("id").getAsLong();
        // All three rows have owner_id me; the field argument of row picks whether a row points at
        // the camera or at a user.
        backend.store().table("favorites").insert(row(me, "cube_id", cubeId));
        backend.store().table(PostsApi.FOLLOWS).insert(row(me, "user_id", bob));
        backend.store().table("games").insert(row(me, "cube_id", cubeId));

        // list is overwritten on each pass, so after the loop it holds the SHARED screen, the last
        // type in the array.
        Activity list = null;
        for (CubeListType type : new CubeListType[] {CubeListType.FAVORITES, CubeListType.FOLLOWING,
                CubeListType.RECENTLY_PLAYED, CubeListType.SHARED}) {
            Activity shown = start(ViewAllCubesActivity.createIntent(main, type));
            waitUntil(type + " showing the camera", () -> shows(shown, "Bobby's porch"));
            list = shown;
        }
        // Copied to a final local so the lambdas below may read it.
        Activity shared = list;
        String online = shared.getString(R.string.cube_status_title_online);
        waitUntil("the camera online", () -> shows(shared, online));
        shared.findViewById(R.id.cube_item_info_block).performClick();
        nextStarted(shared, PlayActivity.class);
    }

    /**
     * Builds a two-field row: owner_id set to owner, and one numeric field named by the caller.
     */
    private static JsonObject row(int owner, String field, long value) {
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", owner);
        row.addProperty(field, value);
        return row;
    }
}
