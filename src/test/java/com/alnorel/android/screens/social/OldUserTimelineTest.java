package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.waitUntil;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.timeline.UserTimelineFragment;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import stub.backend.PostsApi;

/**
 * The old user timeline (no activity of the tree hosts it, so the test puts it on the main screen): its
 * grid shows the user's posts whose photo is a network address, and leaves out the others.
 */
public class OldUserTimelineTest extends StartJob {

    @Test
    public void timelineShowsOnlyTheUsersPhotoPosts() {
        FragmentActivity main = startSignedIn();
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        PostsApi.publish(backend.store(), bob, "At the lake", "http://127.0.0.1/media/posts/lake.jpg");
        PostsApi.publish(backend.store(), bob, "Only words", null);

        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserTimelineFragment.newInstance(bob, false)).commitNow();
        RecyclerView grid = main.findViewById(R.id.user_images_list);
        waitUntil("the timeline's photo", () -> grid.getAdapter().getItemCount() == 1 && grid.isShown());
    }
}
