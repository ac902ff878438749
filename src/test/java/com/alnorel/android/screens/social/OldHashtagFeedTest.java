/*
 * Publishes two posts by one user with different hashtags and opens the hashtag feed for "sunday",
 * passed without the #. The test waits until the tagged post's full text is shown. Only then does
 * it check that the "monday" post is absent, so the negative check runs on a loaded list and not
 * on an empty screen that would pass trivially.
 */
package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.feed.FeedByHashtagActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import stub.backend.PostsApi;

/** The old hashtag feed, opened on the Intent a tapped hashtag builds: it lists the posts that carry the tag. */
public class OldHashtagFeedTest extends StartJob {

    @Test
    public void hashtagFeedListsOnlyThePostsWithTheTag() {
        FragmentActivity main = startSignedIn();
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        PostsApi.publish(backend.store(), bob, "Walk in the park #sunday", null);
        PostsApi.publish(backend.store(), bob, "Back to work #monday", null);

        main.startActivity(FeedByHashtagActivity.createIntent(main, "sunday"));
        Activity feed = follow(main, FeedByHashtagActivity.class);
        waitUntil("the tagged post", () -> shows(feed, "Walk in the park #sunday"));
        assertFalse(shows(feed, "Back to work"));
    }
}
