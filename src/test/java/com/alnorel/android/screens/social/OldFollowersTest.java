package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.follow.FollowersActivity;
import com.alnorel.android.screens.follow.FollowingActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import stub.backend.PostsApi;

/**
 * The old followers and following screens, opened on the Intents the old profile builds: the
 * followers list shows who follows the user; following one back from the list (the row's follow
 * status, then the snackbar's action) is stored, and the following list then shows that user.
 */
public class OldFollowersTest extends StartJob {

    @Test
    public void followersAreListedAndFollowingOneBackIsStored() {
        FragmentActivity main = startSignedIn();
        int me = backend.account(EMAIL).id;
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        Social.follow(bob, me);

        main.startActivity(FollowersActivity.createIntent(main, me));
        Activity followers = follow(main, FollowersActivity.class);
        RecyclerView list = followers.findViewById(R.id.following_recycler);
        waitUntil("the follower", () -> shows(followers, "bobby") && list.getChildCount() == 1);
        TextView status = list.getChildAt(0).findViewById(R.id.user_list_follow_status_tv);
        assertEquals("Follow", status.getText().toString());
        status.performClick();
        idle();
        followers.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil("the follow stored", () -> PostsApi.follows(backend.store(), me, bob));

        main.startActivity(FollowingActivity.createIntent(main, me));
        Activity following = follow(main, FollowingActivity.class);
        waitUntil("the followed user", () -> shows(following, "bobby"));
    }
}
