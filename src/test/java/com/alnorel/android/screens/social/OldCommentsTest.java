package com.alnorel.android.screens.social;

import static org.junit.Assert.assertTrue;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.type;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.comments.CommentsActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import stub.backend.PostsApi;

/**
 * The old comments screen, opened on the Intent its post callers build: it lists the post's
 * comments from the backend, and a comment typed and sent is stored there and shown at the top;
 * the comment whose delete was confirmed is the one deleted, though a newer one came meanwhile.
 */
public class OldCommentsTest extends StartJob {

    @Test
    public void commentsAreListedAndANewOneIsStored() {
        FragmentActivity main = startSignedIn();
        int bob = backend.addUser("bob@example.com", "bobby", "secret-2");
        long post = PostsApi.publish(backend.store(), bob, "My cat #sunday", null);
        Social.comment(post, bob, "First!");

        main.startActivity(CommentsActivity.createIntent(main, post, false, "feed"));
        Activity comments = follow(main, CommentsActivity.class);
        waitUntil("the stored comment", () -> shows(comments, "First!") && shows(comments, "bobby"));

        type(comments, R.id.comments_new_comment_mactc, "Lovely cat");
        click(comments, R.id.comments_new_comment_btn);
        waitUntil("the sent comment stored and shown", () -> shows(comments, "Lovely cat")
                && Social.comments(post).contains(USERNAME + ": Lovely cat"));

        // Delete is asked for the sent comment; a newer one arrives before Yes, and the asked one goes.
        RecyclerView list = comments.findViewById(R.id.comments_list_rv);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_item_delete_btn).performClick();
        type(comments, R.id.comments_new_comment_mactc, "Second");
        click(comments, R.id.comments_new_comment_btn);
        waitUntil("the second comment shown", () -> shows(comments, "Second"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the asked comment deleted", () -> !Social.comments(post).contains(USERNAME + ": Lovely cat"));
        assertTrue(Social.comments(post).contains(USERNAME + ": Second"));
    }
}
