package com.alnorel.android.screens.post;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.type;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The old new-post screen: a post needs a photo; without one the user is asked for it and nothing is sent. */
public class NewPostWithoutPhotoTest extends StartJob {

    @Test
    public void withoutAPhotoNothingIsPublished() {
        startSignedIn();
        Activity post = start(NewPostActivity.createIntent(ApplicationProvider.getApplicationContext(), null));

        type(post, R.id.new_post_text_et, "Just words");
        click(post, R.id.new_post_send_fab);

        waitUntil("the photo asked for", () -> shows(post, post.getString(R.string.new_post_empty_photo_message)));
        assertTrue(backend.store().table("posts").list().isEmpty());
    }
}
