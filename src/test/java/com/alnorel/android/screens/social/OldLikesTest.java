/*
 * Publishes a post owned by the signed-in account and stores likes on it from two other users
 * through Social.like. It then opens the likes screen for that post id and waits until both
 * likers' usernames appear. The likes are written straight into the backend's store before the
 * screen opens, so the list can come only from what the screen loads.
 */
package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.likes.LikesActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import stub.backend.PostsApi;

/** The old likes screen, opened on the Intent its post callers build: it lists who liked the post. */
public class OldLikesTest extends StartJob {

    @Test
    public void likesListTheUsersWhoLikedThePost() {
        FragmentActivity main = startSignedIn();
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        int carol = backend.addUser("carol@example.com", "carol", "secret-3");
        long post = PostsApi.publish(backend.store(), backend.account(EMAIL).id, "Nap time", null);
        Social.like(post, bob);
        Social.like(post, carol);

        main.startActivity(LikesActivity.createIntent(main, post));
        Activity likes = follow(main, LikesActivity.class);
        waitUntil("both likers", () -> shows(likes, "bobby") && shows(likes, "carol"));
    }
}
