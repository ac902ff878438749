/*
 * Tests inviting a family member from the sharing hub. The test adds a second user and a camera,
 * opens the hub, and checks the family count of 0. It opens the family list, then the add-member
 * screen, whose search view it finds by walking the view tree. After typing the query, it waits
 * for the user to be listed and clicks invite. It then waits for a pending invite row in the
 * backend's store for that user and the camera.
 */
package com.alnorel.android.screens.sharing;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Family sharing: the owner finds a user by name and invites them; the backend holds the invitation. */
public class AddFamilyMemberTest extends StartJob {

    @Test
    public void ownerInvitesAUserFoundBySearch() {
        FragmentActivity main = startSignedIn();
        // The helper returns the new user's numeric id, which is matched against the invite row
        // later.
        int bob = SharedCamera.user("bob@example.com", "bobby");
        // The camera is added with two empty id arrays.
        long cubeId = SharedCamera.add(new int[0], new int[0]);

        Activity hub = SharedCamera.openHub(main, cubeId);
        // The count text must show zero before the family option is opened.
        waitUntil("the family count", () -> shows(hub, "0 members"));
        click(hub, R.id.sharing_option_family);
        // The add button exists only once the family list is showing.
        waitUntil("the family list", () -> hub.findViewById(R.id.fab) != null);
        click(hub, R.id.fab);

        Activity add = follow(hub, AddSharingMemberActivity.class);
        SearchView search = find(add.getWindow().getDecorView(), SearchView.class);
        // The second argument is false, so the query is typed but not submitted.
        search.setQuery("bob", false);
        idle();
        // The invite button must exist as well as the name, since it is clicked next.
        waitUntil("bobby found", () -> shows(add, "bobby") && add.findViewById(R.id.invite_button) != null);
        click(add, R.id.invite_button);

        // The row must hold the user's id in owner_id, the camera's id and the status pending;
        // find returning a non-empty result means such a row exists.
        waitUntil("the invite at the backend", () -> !backend.store().table("family_invites")
                .find(row -> row.get("owner_id").getAsInt() == bob && row.get("cube_id").getAsLong() == cubeId
                        && "pending".equals(row.get("status").getAsString())).isEmpty());
    }

    /**
     * Searches the tree depth first in child order and returns the first view of the type, the
     * root included, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
