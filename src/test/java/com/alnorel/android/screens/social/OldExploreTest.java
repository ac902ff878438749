package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.feed.ExploreGridFragment;
import com.alnorel.android.screens.feed.ExploreListFragment;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import stub.backend.PostsApi;

/**
 * The old explore (no activity of the tree hosts its two fragments, so the test puts them on the main screen in
 * turn, as a host would on their menu item): the grid shows the backend's explore posts three to a row and offers
 * the list, the list shows them as post cards and offers the grid.
 */
public class OldExploreTest extends StartJob {

    @Test
    public void exploreShowsItsPostsAsGridThenAsList() {
        FragmentActivity main = startSignedIn();
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        PostsApi.publish(backend.store(), bob, "At the lake", "http://127.0.0.1/media/posts/lake.jpg");
        PostsApi.publish(backend.store(), bob, "Only words", null);
        Menu menu = ((MainNavigationActivity) main).getToolbar().getMenu();

        RecyclerView grid = show(main, new ExploreGridFragment());
        waitUntil("the explore grid", () -> grid.isShown() && grid.getChildCount() == 2);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitUntil("the list item", () -> menu.findItem(R.id.action_explore_list) != null
                && menu.findItem(R.id.action_explore_list).isVisible());
        assertFalse(menu.findItem(R.id.action_explore_grid).isVisible());

        RecyclerView list = show(main, new ExploreListFragment());
        waitUntil("the explore list", () -> list.isShown() && shows(main, "At the lake") && shows(main, "Only words"));
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        waitUntil("the grid item", () -> menu.findItem(R.id.action_explore_grid) != null
                && menu.findItem(R.id.action_explore_grid).isVisible());
        assertFalse(menu.findItem(R.id.action_explore_list).isVisible());
    }

    private static RecyclerView show(FragmentActivity main, Fragment explore) {
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, explore).commitNow();
        return explore.requireView().findViewById(R.id.feed_list_rv);
    }
}
