package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.feed.FeedHomeFragment;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import stub.backend.PostsApi;

/**
 * The old feed home (no activity of the tree hosts it, so the test puts it on the main screen): it lists the
 * posts of the users one follows as post cards, each with its author and text, the photo only where there is one.
 */
public class OldFeedHomeTest extends StartJob {

    @Test
    public void feedHomeShowsTheFollowedUsersPosts() {
        FragmentActivity main = startSignedIn();
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        Social.follow(backend.store().accountByEmail(EMAIL).id, bob);
        PostsApi.publish(backend.store(), bob, "At the lake", "http://127.0.0.1/media/posts/lake.jpg");
        PostsApi.publish(backend.store(), bob, "Only words", null);

        FeedHomeFragment home = FeedHomeFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView list = home.requireView().findViewById(R.id.feed_list_rv);
        waitUntil("the followed user's posts", () -> list.isShown() && list.getChildCount() == 2);
        assertEquals(View.VISIBLE, photoOf(list, "At the lake"));
        assertEquals(View.GONE, photoOf(list, "Only words"));
    }

    /** The visibility of the photo of the card that shows this text (and its author's name). */
    private static int photoOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (((TextView) card.findViewById(R.id.post_item_text_tv)).getText().toString().equals(text)) {
                assertEquals("bobby", ((TextView) card.findViewById(R.id.post_item_author_name_tv)).getText().toString());
                return card.findViewById(R.id.post_item_photo_iv).getVisibility();
            }
        }
        throw new AssertionError("no card shows " + text);
    }
}
