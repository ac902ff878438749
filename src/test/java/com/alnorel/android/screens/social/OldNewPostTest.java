/*
 * Writes a small PNG into the cache directory, opens the new post screen on its file Uri, types a
 * caption and presses send. The test passes once the screen is finishing and exactly one stored
 * post belongs to the signed-in account, has that caption and has photo bytes.
 */
package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.type;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.post.NewPostActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.PostsApi;

/**
 * The old new post screen, opened on the Intent its camera callers build with a photo: the caption
 * typed and sent uploads the photo with it; the backend stores the post and the screen closes.
 */
public class OldNewPostTest extends StartJob {

    @Test
    public void photoWithCaptionIsPosted() throws Exception {
        FragmentActivity main = startSignedIn();
        File photo = new File(main.getCacheDir(), "cat.png");
        // The bitmap is written and the stream is closed before the screen opens, so the file is
        // complete when the screen reads it; the 32 by 24 size plays no part in the checks.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        main.startActivity(NewPostActivity.createIntent(main, Uri.fromFile(photo)));
        Activity newPost = follow(main, NewPostActivity.class);
        type(newPost, R.id.new_post_text_et, "Morning nap #sleepy");
        click(newPost, R.id.new_post_send_fab);

        waitUntil("the post stored and the screen closed", () -> newPost.isFinishing()
                && backend.store().table(PostsApi.POSTS).find(p -> p.get("owner_id").getAsInt() == backend.account(EMAIL).id
                        && "Morning nap #sleepy".equals(p.get("text").getAsString()) && p.has("photo_bytes")).size() == 1);
    }
}
