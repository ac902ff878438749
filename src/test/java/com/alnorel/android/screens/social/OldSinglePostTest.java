package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.post.SinglePostActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import stub.backend.PostsApi;

/**
 * The old single post screen, opened on the Intent its notification and feed callers build: it
 * shows the post's author, text and comment from the backend; a tap on like is stored there, and a
 * tap on share opens the share of the post's link.
 */
public class OldSinglePostTest extends StartJob {

    @Test
    public void postIsShownAndALikeIsStored() {
        FragmentActivity main = startSignedIn();
        int me = backend.account(EMAIL).id;
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        long post = PostsApi.publish(backend.store(), bob, "Sunny window", null);
        Social.comment(post, bob, "She loves it");

        main.startActivity(SinglePostActivity.createIntent(main, post));
        Activity single = follow(main, SinglePostActivity.class);
        waitUntil("the post", () -> shows(single, "bobby") && shows(single, "Sunny window")
                && shows(single, "She loves it"));

        click(single, R.id.post_item_like_btn);
        waitUntil("the like stored", () -> !backend.store().table(PostsApi.LIKES)
                .find(l -> l.get("post_id").getAsLong() == post && l.get("owner_id").getAsInt() == me).isEmpty());

        click(single, R.id.post_item_share_btn);
        Intent share = await("the share", () -> shadowOf(single).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/posts/" + post));
    }
}
